/*
 * Captures a selection JSON, WebView and message when built, so a no-argument callback can later
 * pass them to handleSelectText.
 */
package com.dalrarix.main.ui.activity

import android.webkit.WebView
import com.dalrarix.network.bean.TopicMessage
import org.json.JSONObject

class ExplainTextAction(
    private val activity: TopicChatActivity,
    private val value: JSONObject,
    private val view: WebView,
    private val msg: TopicMessage
) : () -> Unit {
    override fun invoke() {
        activity.handleSelectText(value, view, msg)
    }
}
