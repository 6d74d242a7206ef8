/*
 * Hosts an embedded web page that plays a video exam for one file. initView calls setupWebView
 * once, which attaches a progress client that hides the loading indicator and writes the session's
 * sid, uid and tid cookies for the search domain. Callers then pass a file id to loadVideo, which
 * builds the page URL and loads it in the same WebView. The cookies are written in initView, so a
 * load made after initView sends them with its request.
 */
package com.dalrarix.main.ui.fragment

import config.UrlConfig
import android.os.Bundle
import android.view.View
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.main.databinding.FragmentVideoQaWebviewBinding
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import app.session.CookieStore
import app.lifecycle.ScreenUtils

class VideoQaFragment : BaseBindingFragment<FragmentVideoQaWebviewBinding>() {

    /**
     * Loading is dismissed only when progress reaches exactly 100; every earlier progress update
     * is ignored.
     */
    private val progressClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (newProgress == 100) {
                dismissLoading()
            }
        }
    }

    private val webViewClient: VideoQaWebViewClient = VideoQaWebViewClient()

    private fun setupWebView() {
        binding?.run {
            webView.setWebChromeClient(progressClient)
            webView.setWebViewClient(webViewClient)
            val cookieManager = CookieManager.getInstance()
            cookieManager.setCookie(".search.example", "sid=" + CookieStore.getSid())
            cookieManager.setCookie(".search.example", "uid=" + CookieStore.getUid())
            cookieManager.setCookie(".search.example", "tid=" + CookieStore.getTid())
            // flush pushes the three cookies to the store, so they are already there when
            // loadVideo issues its request.
            cookieManager.flush()
        }
    }

    class VideoQaWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setupWebView()
    }

    fun loadVideo(fileId: String) {
        binding?.run {
            // For example, fileId "abc" in dark mode gives the search host followed by
            // "/subject-video-exam?fileId=abc&appTheme=dark", and light mode gives appTheme=light.
            val url = "${UrlConfig.host("search.example")}/subject-video-exam?fileId=$fileId&appTheme=${if (ScreenUtils.isDarkMode()) "dark" else "light"}"
            webView.loadUrl(url)
        }
    }
}
