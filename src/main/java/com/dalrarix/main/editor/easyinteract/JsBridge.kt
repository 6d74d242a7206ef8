/*
 * Exposes postMessage to the page's JavaScript and hands each string unchanged to the owning
 * EasyInteractWebView's receiveMessage.
 */
package com.dalrarix.main.editor.easyinteract

import android.webkit.JavascriptInterface

open class JsBridge(
    private val webView: EasyInteractWebView,
) {
    //注意方法需要加注解，否则 js 访问不到
    @JavascriptInterface
    fun postMessage(message: String) {
        webView.receiveMessage(message)
    }
}
