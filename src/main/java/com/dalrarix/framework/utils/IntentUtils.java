/*
 * Intent and clipboard helpers for copying text, opening browser or scheme links and checking
 * whether a package is installed. handleSchemeUrl decides from the url which links it consumes and
 * hands each one to openUri. openUri starts a new-task view intent and drops any failure silently.
 * copyText reads AppGlobals.context, so AppGlobals.init must run first.
 */
package com.dalrarix.framework.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class IntentUtils {
    public static void copyText(String text) {
        // Null or empty text leaves the clipboard untouched; the clip label is the app's package
        // name.
        if (!TextUtils.isEmpty(text)) {
            String pakageName = AppGlobals.context.getPackageName();
            // Gets a handle to the clipboard service.
            ClipboardManager clipboard = (ClipboardManager)
                    AppGlobals.context.getSystemService(Context.CLIPBOARD_SERVICE);

            // Creates a new text clip to put on the clipboard
            ClipData clip = ClipData.newPlainText(pakageName, text);

            // Set the clipboard's primary clip.
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * 通过Scheme跳转到应用市场或者第三方应用
     */
    public static boolean handleSchemeUrl(Activity activity, String url) {

        // Web links return false, leaving them to the caller, unless the url contains .apk, in
        // which case it is opened and reported as handled.
        if (url.startsWith("http")) {
            if (url.contains(".apk")) {
                openUri(activity, url);
                return true;
            }
            return false;
        }

        // Payment schemes open only when their app is installed, yet true is returned either way,
        // so a missing app makes the link do nothing.
        if (url.contains("alipays")) {
            // 支付宝支付
            if (isAppInstalled(activity, "com.eg.android.AlipayGphone")) {
                openUri(activity, url);
            }
        } else if (url.contains("weixin://wap/pay")) {
            // 微信支付
            if (isAppInstalled(activity, "com.tencent.mm")) {
                openUri(activity, url);
            }
        } else {
            openUri(activity, url);
        }
        return true;
    }

    // 检查指定包名的App是否安装
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }

        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which becomes
            // false.
            pm.getPackageInfo(packageName, PackageManager.GET_GIDS);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openBrowser(Context context, String url) {
        // Only urls with an http prefix reach startActivity; anything else is ignored.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            Uri uri = Uri.parse(url);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    public static void openUri(Activity activity, String uri) {
        try {
            if (uri.startsWith("will://")) {
                Uri scheme = Uri.parse(uri);
                List<String> list = scheme.getPathSegments();
                // Reads the first path segment, or null when there is none.
                Log.e("---------scheme", scheme.getScheme() + "；host: " + scheme.getHost() + "；Id: " + (list.isEmpty() ? null : list.get(0)));
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri u = Uri.parse(uri);
            intent.setData(u);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Failures such as no activity handling the uri are caught and ignored, so the caller
            // gets no signal.
            activity.startActivity(intent);
        } catch (Exception e) {

        }
    }

}
