/*
 * Forwards the call to the activity's subscribeTopic.
 */
package com.dalrarix.main.ui.activity

class SubscribeTopicAction(private val activity: TopicChatActivity) : () -> Unit {
    override fun invoke() {
        activity.subscribeTopic()
    }
}
