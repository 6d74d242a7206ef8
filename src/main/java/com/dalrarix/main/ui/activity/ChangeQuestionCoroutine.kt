/*
 * Drops a batch of messages: first from the topic view model in one call, then from the adapter
 * one item at a time.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.bean.TopicMessage

class ChangeQuestionCoroutine(private val activity: TopicChatActivity,
                              private val subList: List<TopicMessage>) {
    suspend fun run() {
        activity.topicViewModel.removeMessages(subList)
        for (item in subList) {
            activity.adapter.removeItem(item)
        }
    }
}
