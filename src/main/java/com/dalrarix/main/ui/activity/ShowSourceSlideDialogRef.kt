package com.dalrarix.main.ui.activity

import android.webkit.WebView
import com.dalrarix.network.bean.TopicMessage

/**
 * Passes all four arguments unchanged to handleCitationClick on the activity.
 */
class ShowSourceSlideDialogRef(
    private val receiver: TopicChatActivity
) : (Int, WebView, TopicMessage, String) -> Unit {
    override fun invoke(position: Int, webView: WebView, message: TopicMessage, refText: String) {
        receiver.handleCitationClick(position, webView, message, refText)
    }
}
