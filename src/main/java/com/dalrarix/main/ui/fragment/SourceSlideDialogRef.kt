/*
 * A four-argument function object that forwards the message position, WebView, message and
 * reference text unchanged to the fragment's showSourceSlideDialog.
 */
package com.dalrarix.main.ui.fragment

import android.webkit.WebView
import com.dalrarix.network.bean.TopicMessage

/**
 * 源幻灯片对话框引用
 */
class SourceSlideDialogRef(
    private val fragment: TopicChatFragment
) : (Int, WebView, TopicMessage, String) -> Unit {
    private fun showSourceSlideDialog(
        itemIndex: Int,
        webView: WebView,
        item: TopicMessage,
        refText: String
    ) {
        fragment.showSourceSlideDialog(itemIndex, webView, item, refText)
    }
    
    override fun invoke(p1: Int, p2: WebView, p3: TopicMessage, p4: String) {
        showSourceSlideDialog(p1,p2,p3,p4)
    }
}
