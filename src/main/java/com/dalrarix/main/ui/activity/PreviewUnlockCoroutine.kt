/*
 * After a one-second pause, restores the first preview text, unlocks the state and returns the
 * status to IDLE, logging the end of the SUCCESS state.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.restoreText
import com.dalrarix.main.databinding.ActivityVoiceAnswerBinding
import kotlinx.coroutines.delay
import log.LogUtil

/** SUCCESS 状态：延迟后恢复预览并解除状态锁定 */
internal class PreviewUnlockCoroutine(
    private val binding: ActivityVoiceAnswerBinding,
    private val activity: VoiceAnswerActivity
) {
    suspend fun invoke() {
        delay(1000)
        binding.tvPreview1.restoreText()
        activity.isStateLocked = false
        activity.setStatusState(VoiceAnswerActivity.ViewState.IDLE)
        LogUtil.debug("SUCCESS 状态完成，解除锁定")
    }
}
