/*
 * Keeps every link click out of the inline web view: http links open in WebViewActivity, and all
 * other URLs are dropped.
 */
package com.dalrarix.main.adapter

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalrarix.framework.ext.startWithHttp
import com.dalrarix.main.ui.activity.WebViewActivity

class LinkWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()

        // 拦截所有跳转，http链接交给WebViewActivity打开
        if (url.startWithHttp()) {
            WebViewActivity.start(view.context, url, "")
        }

        // Returning true tells WebView the load was handled, so the page itself never navigates.
        return true
    }
}
