/*
 * Waits one second, then resets the activity's chat state.
 */
package com.dalrarix.main.ui.activity

import kotlinx.coroutines.delay

class PaySuccessDelayCoroutine(private val activity: TopicChatActivity) {
    suspend operator fun invoke() {
        delay(1000)
        activity.resetChatState()
    }
}
