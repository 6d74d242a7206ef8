package com.dalrarix.main.ui.activity

import android.webkit.WebView
import com.dalrarix.network.bean.TopicMessage
import org.json.JSONObject

class ExplainTextRef(
    private val receiver: TopicChatActivity
) : (JSONObject, WebView, TopicMessage) -> Unit {
    /**
     * Passes the selection JSON, WebView and message on to showExplainDialog unchanged.
     */
    override fun invoke(p1: JSONObject, p2: WebView, p3: TopicMessage) {
        receiver.showExplainDialog(p1, p2, p3)
    }
}
