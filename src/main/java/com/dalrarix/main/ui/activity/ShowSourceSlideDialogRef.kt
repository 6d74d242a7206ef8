package com.dalrarix.main.ui.activity

import android.webkit.WebView
import com.dalrarix.network.bean.TopicMessage

/**
 * Passes all four arguments unchanged to showSourceSlideDialog on the activity.
 */
class ShowSourceSlideDialogRef(
    private val receiver: TopicChatActivity
) : (Int, WebView, TopicMessage, String) -> Unit {
    override fun invoke(p1: Int, p2: WebView, p3: TopicMessage, p4: String) {
        receiver.handleCitationClick(p1, p2, p3, p4)
    }
}
