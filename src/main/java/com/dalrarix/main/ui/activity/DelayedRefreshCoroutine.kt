/*
 * Waits one second, then re-queries the topic detail with the intent's shareKey extra, or null if
 * it is absent.
 */
package com.dalrarix.main.ui.activity

import kotlinx.coroutines.delay

class DelayedRefreshCoroutine(private val activity: TopicChatActivity) {
    suspend fun run() {
        delay(1000)
        activity.topicViewModel.queryTopicDetailV2(activity.intent?.getStringExtra("shareKey"))
    }
}
