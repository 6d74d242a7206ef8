/*
 * Handles voice stream error responses by pausing recording. Codes 10000 to 10003 set the
 * error-pause flag, pause recording and toast the message. Code 4002 pauses and then clicks the
 * rest-time view, and other codes are ignored. Both branches move to the UI thread first because
 * they touch views.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.bean.AnswerQaVoiceStreamReq
import toast.ToastUtils

class ErrorCodeHandler(private val activity:VoiceAnswerActivity) : (AnswerQaVoiceStreamReq.VoiceResponse) -> Unit {
    override fun invoke(errorMsg: AnswerQaVoiceStreamReq.VoiceResponse) {
        handleErrorCode(errorMsg)
    }

    private fun handleErrorCode(errorMsg: AnswerQaVoiceStreamReq.VoiceResponse) {
        when (errorMsg.code) {
            10000,10001,10002,10003 -> {
                activity.runOnUiThread { showErrorAndPause(activity, errorMsg) }
            }
            4002 -> {
                activity.runOnUiThread { pauseAndClickRestTime(activity) }
            }
            else -> {}
        }
    }

    private fun showErrorAndPause(activity:VoiceAnswerActivity,errorMsg: AnswerQaVoiceStreamReq.VoiceResponse) {
        activity.isErrorPaused = true
        activity.pauseRecording()
        ToastUtils.show(errorMsg.message)
    }

    private fun pauseAndClickRestTime(activity:VoiceAnswerActivity) {
        activity.isErrorPaused = true
        activity.pauseRecording()
        activity.mBinding.tvRestTime.performClick()
    }
}
