/*
 * Holds a message and its position and, when invoked, hands both to the activity's editMessage.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.bean.SearchMessage

class ProcessItemAction(
    private val activity: SearchChatActivity,
    private val item: SearchMessage,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        activity.editMessage(item, position)
    }
}
