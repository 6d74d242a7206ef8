/*
 * Removes a list of messages from the view model, then deletes each one from the message database
 * and from the adapter, one at a time.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.bean.SearchMessage
import com.dalrarix.network.database.AppDatabase

internal class RemoveSearchMessagesContinuation(
    private val activity: SearchChatActivity,
    private val subList: List<SearchMessage>,
) {

    suspend fun remove() {
        activity.mViewModel.removeMessages(subList)
        subList.forEach {
            // Each message is deleted twice, once by its userId and once as the whole entity,
            // before its adapter row goes.
            AppDatabase.getInstance().searchMessageDao().deleteById(it.userId)
            AppDatabase.getInstance().searchMessageDao().deleteMessage(it)
            activity.adapter.removeItem(it)
        }
    }
}
