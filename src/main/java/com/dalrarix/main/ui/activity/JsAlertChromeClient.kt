package com.dalrarix.main.ui.activity

import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * A WebChromeClient for the MetaPdf activity.
 *
 * JavaScript alerts are passed on to the default handling.
 *
 * @see MetaPdfActivity The activity that hosts this WebChromeClient.
 */
class JsAlertChromeClient : WebChromeClient() {
    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        // Delegates to WebChromeClient, so alerts get the platform's default handling instead of
        // being handled here.
        return super.onJsAlert(view, url, message, result)
    }
}
