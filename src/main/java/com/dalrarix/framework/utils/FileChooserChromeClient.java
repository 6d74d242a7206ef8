/*
 * Chrome client for the web view library that routes page events to a FileChooserHost, which must
 * also be an Activity because the constructor casts it. File upload requests store the page's
 * callback in uploadMessage or uploadMessageArray and ask the host to start a chooser with the
 * matching request code. Full-screen video moves the page's custom view into the host's full view
 * in landscape, then back to portrait on hide. A non-null customView marks full screen as active.
 */
package com.dalrarix.framework.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import app.res.DrawableRes;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import web.FileChooserHost;

public class FileChooserChromeClient extends WebChromeClient {

    public Activity activity;
    /**
     * Static request codes, shared by all instances and passed with each chooser start so the two
     * kinds of request can be told apart.
     */
    public static int fileChooserRequestCode = 1;
    public static int imageChooserRequestCode = 2;
    public FileChooserHost host;
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageArray;
    public View customView;
    public IX5WebChromeClient.CustomViewCallback customViewCallback;
    public View videoLoadingProgressView;

    public FileChooserChromeClient(FileChooserHost host) {
        this.host = host;
        activity = (Activity) this.host;
    }

    public boolean hasCustomView() {
        return customView != null;
    }

    public final void startFileChooser(ValueCallback<Uri> uploadMsg) {
        uploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        host.startFileChooserForResult(Intent.createChooser(i, "文件选择"),
                fileChooserRequestCode);
    }

    public final void startImageChooser(ValueCallback<Uri[]> uploadMsg) {
        uploadMessageArray = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // Wraps the content request in an explicit chooser intent with a title, rather than using
        // Intent.createChooser as startFileChooser does.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "图片选择");
        host.startFileChooserForResult(chooserIntent,
                imageChooserRequestCode);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // Falls back to the bundled poster drawable when the default poster is null.
        if (super.getDefaultVideoPoster() == null) {
            return BitmapFactory.decodeResource(activity.getResources(), DrawableRes.default_video_poster);
        } else {
            return super.getDefaultVideoPoster();
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // The host's view is fetched once and reused on later calls.
        if (videoLoadingProgressView == null) {
            videoLoadingProgressView = host.getVideoLoadingProgressView();
        }
        return videoLoadingProgressView;
    }

    @Override
    public void onHideCustomView() {
        // 退出全屏
        if (customView == null) {
            return;
        }
        // Undoes onShowCustomView in reverse: portrait, detach and forget the view, hide the full
        // view, notify the callback, then show the page.
        host.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        customView.setVisibility(View.GONE);
        if(null != host.getVideoFullView()) {
            host.getVideoFullView().removeView(customView); // 移除全屏视频的View
        }
        // Cleared before the callbacks run, so hasCustomView reports false from here on.
        customView = null;
        host.hindVideoFullView();
        customViewCallback.onCustomViewHidden(); // 自定义视频试图隐藏
        host.showWebView(); // 回复显示WebView
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress){
        super.onProgressChanged(view, newProgress);
        host.startProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        host.onReceivedTitle(view, title);
    }

    @Override
    public void onShowCustomView(View view,
                                 IX5WebChromeClient.CustomViewCallback callback) {
        // Orientation and web view hiding happen before the check, so a second show while one is
        // active still applies them.
        host.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        host.hindWebView();
        if (customView != null) {
            // Only one custom view is kept; a second request is dismissed right away through its
            // own callback.
            callback.onCustomViewHidden();
            return;
        }
        host.fullViewAddView(view);
        customView = view;
        customViewCallback = callback;
        host.showVideoFullView();
    }

    // file upload callback
    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Returning true tells the web view the request is handled, with filePathCallback kept in
        // uploadMessageArray for the result.
        startImageChooser(filePathCallback);
        return true;
    }

    // file upload callback
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        startFileChooser(uploadMsg);
    }

}
