package com.dalrarix.main.ui.activity

import app.session.SessionManager
import com.dalrarix.network.bean.TopicMessage
import com.dalrarix.network.database.AppDatabase
import com.dalrarix.network.interceptor.RequestEnvironment
import toast.ToastUtils

class DeleteConversationCoroutine(
    private val item: TopicMessage,
    private val activity: TopicChatActivity,
    private val position: Int
) {
    suspend operator fun invoke() {
        val encryptedQuery = RequestEnvironment.encryptCaptchaPayload()
        // A null conversationId is sent as an empty string.
        val response = SessionManager.apiService.deleteConversation(
            encryptedQuery,
            item.conversationId ?: "",
            item.id
        )
        if (response.isCodeSuc()) {
            activity.topicViewModel.removeMessages(listOf(item))
            // A reopened conversation shows its stored messages, so the deleted one leaves them too.
            AppDatabase.getInstance().topicMessageDao().delete(listOf(item))
            // The previous row, if any, becomes the parent of the next message; position 0 leaves
            // it unchanged.
            activity.adapter.data.getOrNull(position - 1)?.let {
                activity.topicViewModel.parentId = it.id
            }
        } else {
            ToastUtils.show(response.errMsg)
        }
    }
}
