/*
 * Suspending call that emits true into the chat view model's enableSendFlow.
 */
package com.dalrarix.main.ui.activity

internal class EnableSendCoroutine(private val activity: SearchChatActivity) {
    suspend fun invoke() {
        activity.chatViewModel.enableSendFlow().emit(true)
    }
}
