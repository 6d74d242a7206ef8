/*
 * Holds a message and its list position and, when invoked, passes both to the activity's
 * refreshConversation.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.bean.SearchMessage

class ItemRetryAction(
    private val activity: SearchChatActivity,
    private val item: SearchMessage,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        activity.refreshConversation(item, position)
    }
}
