/*
 * Click callback that logs a top-up click event and opens the top-up page in the in-app web view.
 */
package com.dalrarix.main.ui.activity

import config.UrlConfig
import com.dalrarix.network.event.EventTracker

internal class TopUpClickAction(private val activity: TopicInfoActivity) : Function0<Unit> {
    private fun openTopUpPage() {
        EventTracker.track(
            "TopicPageClick",
            mapOf("clickItem" to "clickTopUp")
        )
        // The URL joins the configured host with a fixed path that marks the Android client.
        CommonWebViewActivity.start(activity, "${UrlConfig.host("topic-host.example")}/top-up?client=android", "")
    }

    override fun invoke() {
        openTopUpPage()
    }
}
