/*
 * Logs a clickTopUp event and opens CommonWebViewActivity on the top-up page.
 */
package com.dalrarix.main.ui.activity

import config.UrlConfig
import com.dalrarix.network.event.EventTracker

class TopUpAction(private val manageActivity: TopicManageActivity) : () -> Unit {
    fun openTopUpPage() {
        EventTracker.track("TopicPageClick",
            mapOf("clickItem" to "clickTopUp"))
        // The URL is UrlConfig's host plus a fixed path and client query. The third argument is
        // passed empty.
        CommonWebViewActivity.launch(
            manageActivity,
            "${UrlConfig.host("app.example")}/top-up?client=android",
            ""
        )
    }

    override fun invoke() {
        openTopUpPage()
    }
}
