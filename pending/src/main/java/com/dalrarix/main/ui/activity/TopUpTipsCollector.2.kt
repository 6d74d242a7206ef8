package com.dalrarix.main.ui.activity

import com.dalrarix.network.event.EventTracker
import kotlinx.coroutines.flow.FlowCollector

internal class TopUpTipsCollector(
    private val activity: TopicManageActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = handleTopUpTips(value)

    private suspend fun handleTopUpTips(shouldShow: Boolean) {
        // Tracks before showing the dialog, once per true emission; false emissions are ignored.
        if (shouldShow) {
            EventTracker.track("TopicPageTopUp", mapOf("item" to "showTopUpTips"))
            activity.showTopUpDialog()
        }
    }
}
