// Stand-in for the X5 web view (com.tencent.tbs:tbssdk): page UI events (progress, title, console, file chooser, full screen, permissions).
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public boolean onConsoleMessage(ConsoleMessage message) {
        return false;
    }

    /** Returns true when the app will answer filePathCallback; false lets the web view cancel the chooser. */
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        return false;
    }

    /** The single-file chooser of old web views; Android's web view no longer calls it. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        uploadFile.onReceiveValue(null);
    }

    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    public View getVideoLoadingProgressView() {
        return null;
    }

    public void onPermissionRequest(PermissionRequest request) {
        request.deny();
    }

    public boolean onJsTimeout() {
        return true;
    }

    /** What a page's file input asks for (the callers read none of it). */
    public static class FileChooserParams {
        FileChooserParams() {
        }
    }
}
