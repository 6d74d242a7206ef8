// Stand-in for the WebViewUpgrade library (not served by Maven Central). Replacing the WebView kernel of a running
// process is host work this stand-in does not redo: it reports the system WebView package, and an upgrade ends with
// WebViewReplaceException for every registered callback.
package com.alberio.webviewup.lib;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import com.alberio.webviewup.lib.source.download.UpgradeDownloadSource;

import java.util.ArrayList;
import java.util.List;

public final class WebViewUpgrade {
    private static final List<UpgradeCallback> callbacks = new ArrayList<>();

    private WebViewUpgrade() {
    }

    private static PackageInfo systemPackage() {
        if (Build.VERSION.SDK_INT < 26) return null;
        try {
            return WebView.getCurrentWebViewPackage();
        } catch (Throwable e) {
            return null;
        }
    }

    /** The package name of the system WebView, or null when it can't be read. */
    public static String getSystemWebViewPackageName() {
        PackageInfo info = systemPackage();
        return info == null ? null : info.packageName;
    }

    /** The version name of the system WebView, or "" when it can't be read. */
    public static String getSystemWebViewPackageVersion() {
        PackageInfo info = systemPackage();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static synchronized void addUpgradeCallback(UpgradeCallback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public static synchronized void removeUpgradeCallback(UpgradeCallback callback) {
        callbacks.remove(callback);
    }

    public static void upgrade(UpgradeDownloadSource source) {
        List<UpgradeCallback> list;
        synchronized (WebViewUpgrade.class) {
            list = new ArrayList<>(callbacks);
        }
        WebViewReplaceException error = new WebViewReplaceException(
                "WebView kernel replacement is not available (" + source.getUrl() + ")");
        for (UpgradeCallback callback : list) {
            callback.onUpgradeError(error);
        }
    }
}
