/*
 * Binds a message and its list position so a no-argument callback can later call startStreaming
 * with both.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.bean.TopicMessage

class ItemPositionAction(
    private val activity: TopicChatActivity,
    private val item: TopicMessage,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        activity.startStreaming(item, position)
    }
}
