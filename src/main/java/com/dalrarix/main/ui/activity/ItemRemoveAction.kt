package com.dalrarix.main.ui.activity

import com.dalrarix.network.bean.SearchMessage

class ItemRemoveAction(
    private val activity: SearchChatActivity,
    private val item: SearchMessage
) : () -> Unit {
    override fun invoke() {
        // Passes the bound message to the activity's exportItem.
        activity.exportItem(item)
    }
}
