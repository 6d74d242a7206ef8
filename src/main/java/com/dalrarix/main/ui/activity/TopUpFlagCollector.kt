/*
 * Reacts to a boolean flow. On true it records a TopicPageTopUp tracking event and then shows the
 * login tips; false does nothing.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.event.EventTracker
import kotlinx.coroutines.flow.FlowCollector

private class TopUpFlagCollector(
    private val activity: FileListActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            EventTracker.track(
                "TopicPageTopUp",
                mapOf("item" to "showTopUpTips")
            )
            activity.showLoginTips()
        }
    }
}
