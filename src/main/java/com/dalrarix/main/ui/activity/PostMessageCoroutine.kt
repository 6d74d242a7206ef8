/*
 * After a one-second delay, serializes the current events to JSON and calls the page's PostMessage
 * function in the WebView.
 */
package com.dalrarix.main.ui.activity

import com.google.gson.Gson
import com.dalrarix.network.bean.EventRep
import com.dalrarix.network.event.Event
import kotlinx.coroutines.delay

class PostMessageCoroutine(private val activity: CommonWebViewActivity)
{
    suspend operator fun invoke() {
        // Being a suspend delay, cancelling the coroutine here skips the script.
        delay(1000)
        val eventRep = EventRep().apply { events = Event.getEvents() }
        val json = "PostMessage(" + Gson().toJson(eventRep) + ");"
        activity.mBinding.webView.evaluateJavascript(json, null)
    }
}
