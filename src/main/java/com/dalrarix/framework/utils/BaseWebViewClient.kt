package com.dalrarix.framework.utils

import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import web.WebViewClientHost

/**
 * Loads http(s) links in the web view itself; any other link goes to the host, which may hand it
 * to another app. Page-finished events are passed on to the host.
 */
open class BaseWebViewClient(private val host: WebViewClientHost) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return host.isOpenThirdApp(url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        host.onPageFinished(view, url)
    }
}
