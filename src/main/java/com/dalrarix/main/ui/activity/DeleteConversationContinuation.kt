/*
 * Deletes one message row's conversation on the server. On success it moves the parent message id
 * back and removes that row and every later row through RemoveSearchMessagesContinuation.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.bean.SearchMessage
import com.dalrarix.network.interceptor.RequestEnvironment
import app.session.SessionManager
import toast.ToastUtils

internal class DeleteConversationContinuation(
    private val item: SearchMessage,
    private val position: Int,
    private val activity: SearchChatActivity,
) {

    suspend fun delete() {
        val response = SessionManager.apiService.deleteConversation(
            RequestEnvironment.encryptCaptchaPayload(),
            item.conversationId.orEmpty(),
            item.userId,
            true
        )
        if (!response.isCodeSuc()) {
            // On a failed code the server error is toasted and nothing local changes.
            ToastUtils.show(response.errMsg)
            return
        }
        // The row at position 0 has no earlier row, so the parent id is cleared; at position 3 it
        // takes row 2's id.
        val prev = position - 1
        if (prev == -1) {
            activity.mViewModel.parentMessageId = null
        } else {
            activity.mViewModel.parentMessageId = activity.adapter.data[prev].id
        }

        // The server deletes the children too: this row and all after it go, as on a resend.
        val rows = activity.adapter.data
        // toMutableList copies the rows first, so the sublist keeps its items while the adapter
        // removes them.
        RemoveSearchMessagesContinuation(activity, rows.toMutableList().subList(position, rows.size)).remove()
    }
}
