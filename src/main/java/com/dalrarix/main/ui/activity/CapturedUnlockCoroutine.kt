/*
 * After a one-second pause, restores the first preview text, clears the activity's state lock and
 * returns the status to IDLE.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.restoreText
import com.dalrarix.main.databinding.ActivityVoiceAnswerBinding
import kotlinx.coroutines.delay
import log.LogUtil

/** CAPTURED 状态：延迟后恢复预览并解除状态锁定 */
internal class CapturedUnlockCoroutine(
    private val binding: ActivityVoiceAnswerBinding,
    private val activity: VoiceAnswerActivity
) {
    suspend fun invoke() {
        delay(1000)
        binding.tvPreview1.restoreText()
        // The lock is cleared before setStatusState runs, so the IDLE change happens unlocked.
        activity.isStateLocked = false
        activity.setStatusState(VoiceAnswerActivity.ViewState.IDLE)
        LogUtil.debug("CAPTURED 状态完成，解除锁定")
    }
}
