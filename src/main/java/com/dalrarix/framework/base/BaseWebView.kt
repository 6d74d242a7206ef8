/*
 * A WebView that applies one set of settings at construction. JavaScript and DOM storage are on,
 * the app cache is on with no size cap, zoom is off, and it uses a wide viewport with overview
 * mode and the default cache mode. Remote debugging is enabled only in debug builds, and the X5
 * extension's scrollbars are hidden when that extension is present.
 */
package com.dalrarix.framework.base

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.AppHolder
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

/**
 * @description 基础x5内核WebView
 */
open class BaseWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    /**
     * configureSettings runs first, so the mixedContentMode assigned on the next line repeats the
     * value configureSettings sets.
     */
    init {
        configureSettings()
        settings.mixedContentMode = 2
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun configureSettings() {
        overScrollMode = View.OVER_SCROLL_ALWAYS
        with(settings) {
            //文本编码
            defaultTextEncodingName = "utf-8"
            // 支持js
            javaScriptEnabled = true
            // Lets page script open windows without a user gesture.
            javaScriptCanOpenWindowsAutomatically = true
            //将图片调整到适合webView的大小
            useWideViewPort = true
            // 缩放至屏幕的大小
            loadWithOverviewMode = true
            layoutAlgorithm =
                WebSettings.LayoutAlgorithm.NARROW_COLUMNS  //支持内容重新布局
            //设置是否可以缩放
            setSupportZoom(false)
            // With setSupportZoom false and the built-in controls off, neither pinch nor on-screen
            // zoom is available.
            builtInZoomControls = false

            // 缓存模式如下：
            // LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
            // LOAD_DEFAULT: 根据cache-control决定是否从网络上取数据。
            // LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
            // LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。

            setAppCacheEnabled(true)
            // 开启 location
            setGeolocationEnabled(true)
            // 设置缓存大小
            setAppCacheMaxSize(Long.MAX_VALUE)
            // 开启 DOM storage API 功能
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            if (AppHolder.isDebug()) {
                // Debugging is switched through the static WebView method, so it is not limited to
                // this instance.
                WebView.setWebContentsDebuggingEnabled(true)
            }
        }
        settings.mixedContentMode = 2
        // The scrollbar changes apply only to the extension object and are skipped when it is
        // null.
        x5WebViewExtension?.apply {
            setHorizontalScrollBarEnabled(false)
            setVerticalScrollBarEnabled(false)
            setScrollBarFadingEnabled(false)
        }
    }

    fun setOnWebScrollListener(onWebScrollListener: OnWebScrollListener) {
    }

    public override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
    }

    interface OnWebScrollListener
}
