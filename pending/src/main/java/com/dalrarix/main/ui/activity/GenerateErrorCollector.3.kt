/*
 * Handles generation errors that a flow emits for the search chat screen. For codes 4001 and 4002
 * it drops the last chat message and resends a copy at once. For 429 it drops the message the same
 * way but resends only after the captcha dialog calls back. Any other code shows its text as a
 * toast and closes the activity. Before each retry, the view model's last message id moves back to
 * the previous item, or the chat list is emptied when no previous item exists.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.database.AppDatabase
import com.dalrarix.network.params.GenerateError
import com.dalrarix.view.CaptchaDialogLauncher
import kotlinx.coroutines.flow.FlowCollector

private class GenerateErrorCollector(
    private val activity: SearchChatActivity
) : FlowCollector<GenerateError> {
    override suspend fun emit(e: GenerateError) {
        if (e.code == 4002 || e.code == 4001) {
            // 移除失败的最后一条消息，随后重新发送它的副本
            val lastMessage = activity.adapter.items.last()
            // With one item, lastIndex is 0 and prevIndex is -1, so the else branch clears
            // everything; with three items, prevIndex is 1, the message just before the failed
            // one.
            val prevIndex = activity.adapter.items.lastIndex - 1
            if (prevIndex != -1) {
                val prevMessage = activity.adapter.items[prevIndex]
                activity.mViewModel.setLastMessageId(prevMessage.id)
            } else {
                activity.mBinding.rvChat.removeAllViews()
                activity.adapter.clear()
                activity.mViewModel.setLastMessageId(null)
            }
            // The copy is taken before the message is deleted and removed below, and its title is
            // carried over explicitly.
            val retryMessage = lastMessage.copy()
            retryMessage.title = lastMessage.title
            activity.mViewModel.deleteMessages(listOf(lastMessage))
            activity.adapter.remove(lastMessage)
            // The rows for that user are deleted before the failed message is inserted back, so
            // the delete does not remove the new row.
            AppDatabase.getInstance().searchMessageDao().deleteByUserId(lastMessage.userId)
            AppDatabase.getInstance().searchMessageDao().insert(lastMessage)
            activity.resendMessage(retryMessage)
            return
        }
        // Codes other than 4001, 4002 and 429 end the screen instead of retrying.
        if (e.code != 429) {
            activity.showToast(e.msg)
            activity.finish()
            return
        }
        // 请求过多：移除最后一条消息，弹出对话框后再重新发送
        val lastMessage = activity.adapter.items.last()
        val prevIndex = activity.adapter.items.lastIndex - 1
        if (prevIndex != -1) {
            val prevMessage = activity.adapter.items[prevIndex]
            activity.mViewModel.setLastMessageId(prevMessage.id)
        } else {
            activity.mBinding.rvChat.removeAllViews()
            activity.adapter.clear()
            activity.mViewModel.setLastMessageId(null)
        }
        val retryMessage = lastMessage.copy()
        retryMessage.title = lastMessage.title
        activity.mViewModel.deleteMessages(listOf(lastMessage))
        activity.adapter.remove(lastMessage)
        AppDatabase.getInstance().searchMessageDao().deleteByUserId(lastMessage.userId)
        AppDatabase.getInstance().searchMessageDao().insert(lastMessage)
        // The resend runs only inside the callback passed to the dialog.
        CaptchaDialogLauncher.show(activity, 4004, null) {
            activity.resendMessage(retryMessage)
        }
    }
}
