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
    override fun invoke(jsonObject: JSONObject, webView: WebView, message: TopicMessage) {
        receiver.showExplainDialog(jsonObject, webView, message)
    }
}
