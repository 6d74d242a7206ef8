/*
 * Handles chat stream error responses by pausing recording on the UI thread. Codes 10000 to 10003
 * set the activity's error-pause flag, pause recording and toast the server message. Code 4002
 * pauses in the same way and then taps the rest-time view. Any other code is ignored.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.bean.AnswerQaVoiceStreamReq
import toast.ToastUtils

class ChatErrorHandler(private val activity:VoiceAnswerActivity) : (AnswerQaVoiceStreamReq.ChatResponse) -> Unit {
    override fun invoke(errorMsg: AnswerQaVoiceStreamReq.ChatResponse) {
        handleChatErrorCode(errorMsg)
    }

    private fun handleChatErrorCode(errorMsg: AnswerQaVoiceStreamReq.ChatResponse) {
        when (errorMsg.code) {
            10000,10001,10002,10003 -> {
                activity.runOnUiThread { showChatErrorAndPause(activity, errorMsg) }
            }
            4002 -> {
                activity.runOnUiThread { pauseAndClickRestTime(activity) }
            }
            else -> {

            }
        }

    }

    private fun showChatErrorAndPause(activity:VoiceAnswerActivity,errorMsg: AnswerQaVoiceStreamReq.ChatResponse) {
        activity.isErrorPaused = true
        activity.pauseRecording()
        ToastUtils.show(errorMsg.message)
    }

    private fun pauseAndClickRestTime(activity:VoiceAnswerActivity) {
        activity.isErrorPaused = true
        activity.pauseRecording()
        // performClick runs the rest-time view's click listener as if the user had tapped it.
        activity.mBinding.tvRestTime.performClick()
    }
}
