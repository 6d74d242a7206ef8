/*
 * Waits 100 ms, then simulates a tap on the tvInput view.
 */
package com.dalrarix.main.ui.activity

import kotlinx.coroutines.delay

class VoiceInputClickCoroutine(private val activity: TopicChatActivity) {
    suspend fun run() {
        delay(100)
        activity.mBinding.tvInput.performClick()
    }
}
