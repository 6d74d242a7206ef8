package com.dalrarix.main.ui.activity

import android.webkit.WebView
import com.dalrarix.network.bean.SearchMessage

// 函数引用：转发到 SearchChatActivity.openSlideDialog
internal class SourceSlideRef(private val receiver: SearchChatActivity) {
    /**
     * Forwards index, position, WebView and message unchanged to openSlideDialog.
     */
    fun openSlideDialog(index: Int, position: Int, webView: WebView, message: SearchMessage) {
        receiver.openSlideDialog(index, position, webView, message)
    }
}
