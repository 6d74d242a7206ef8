/*
 * Opens every link tapped in a WebView through WebViewActivity when startWithHttp() accepts it. It
 * always returns true, so the WebView itself never navigates, whatever the link.
 */
package com.dalrarix.main.adapter

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalrarix.framework.ext.startWithHttp
import com.dalrarix.main.ui.activity.WebViewActivity

/**
 * 自定义 WebViewClient，拦截 URL 点击事件并跳转到浏览器页面
 */
class LinkOpenWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (url.startWithHttp()) {
            WebViewActivity.start(view.context, url, "")
        }
        // 返回 true 表示拦截，不加载该 URL
        return true
    }
}
