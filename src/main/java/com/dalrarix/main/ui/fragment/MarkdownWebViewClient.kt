package com.dalrarix.main.ui.fragment

import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import log.LogUtil

class MarkdownWebViewClient : WebViewClient() {


    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        LogUtil.debug("onPageFinished $url")
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        super.onReceivedSslError(view, handler, error)
        // Called after super, so a page with a certificate error never loads.
        handler?.cancel()
    }

    // Links outside dalrarix are swallowed.
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Returning true stops the WebView from loading. The check matches "dalrarix" anywhere in
        // the URL, query included. Null or empty URLs also go to the default handling.
        return if (url.isNullOrEmpty() || url.contains("dalrarix")) {
            super.shouldOverrideUrlLoading(view, url)
        } else {
            true
        }
    }
}
