/*
 * Collectors that react to the top-up tips flag for the topic info and topic manage activities
 * with the same steps. Each true emission logs a TopicPageTopUp event with item showTopUpTips and
 * then shows the login tips. A false emission does nothing in either collector.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.event.EventTracker
import kotlinx.coroutines.flow.FlowCollector

class TopUpTipsCollector(private val activity: TopicInfoActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            EventTracker.track("TopicPageTopUp", mapOf("item" to "showTopUpTips"))
            activity.showLoginTips()
        }
    }
}

internal class ManageTopUpTipsCollector(
    private val activity: TopicManageActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = handleTopUpTips(value)

    private suspend fun handleTopUpTips(shouldShow: Boolean) {
        // Tracks before showing the tips, once per true emission; false emissions are ignored.
        if (shouldShow) {
            EventTracker.track("TopicPageTopUp", mapOf("item" to "showTopUpTips"))
            activity.showLoginTips()
        }
    }
}
