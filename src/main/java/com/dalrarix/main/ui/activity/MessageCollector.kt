/*
 * Two-argument callback that forwards a message and its position to the activity's setTopicName.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.bean.SearchMessage

class MessageCollector(
    private val activity: SearchChatActivity
) : (SearchMessage, Int) -> Unit {
    override fun invoke(item: SearchMessage, position: Int) {
        activity.setTopicName(item, position)
    }
}
