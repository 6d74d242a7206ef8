/*
 * Holds one message so that invoking this callback asks the activity to export it.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.bean.SearchMessage

class ItemExportAction(
    private val activity: SearchChatActivity,
    private val item: SearchMessage
) : () -> Unit {
    override fun invoke() {
        activity.exportItem(item)
    }
}
