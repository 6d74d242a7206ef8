/*
 * Applies each chat stream response on the main thread through the activity's lifecycle scope, so
 * nothing runs once that scope is cancelled. Non-empty full text fills both preview views, is
 * appended to the answer, returns the view state to IDLE and scrolls the preview down. Non-empty
 * system text is appended separately, and a response of type "end" opens the summary.
 */
package com.dalrarix.main.ui.activity

import android.view.View
import app.res.ColorRes
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.network.bean.AnswerQaVoiceStreamReq
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatResponseHandler(private val activity:VoiceAnswerActivity) : (AnswerQaVoiceStreamReq.ChatResponse) -> Unit {
    override fun invoke(voiceResponse: AnswerQaVoiceStreamReq.ChatResponse) {
        handleChatResponse(voiceResponse)
    }

    private fun handleChatResponse(voiceResponse: AnswerQaVoiceStreamReq.ChatResponse){
        activity.lifecycleScope.launch(Dispatchers.Main) {

            if (voiceResponse.getFullText().isNotEmpty()) {
                activity.mBinding.tvPreview.setTextColor(AndroidUtils.getColor2(ColorRes.previewText))
                activity.mBinding.tvPreview.text = voiceResponse.getFullText()
                activity.mBinding.tvPreview1.setTextColor(AndroidUtils.getColor2(ColorRes.previewSecondaryText))
                activity.mBinding.tvPreview1.text = voiceResponse.getFullText()

                activity.mViewModel.appendAnswer(voiceResponse.getFullText())
                activity.setViewState(VoiceAnswerActivity.ViewState.IDLE)
                // The scroll is posted so that it runs after the new text is laid out; scrolling
                // at once would measure the old content height.
                activity.mBinding.slPreview.post {
                    // 跳到底部
                    scrollPreviewToBottom(activity)
                }
            }
            if (voiceResponse.getSystemText().isNotEmpty()) {
                activity.mViewModel.appendSystemText(voiceResponse.getSystemText())
            }
            // The end of the interview, once the recording was finished.
            if (voiceResponse.type == "end") activity.showSummary()
        }
    }

    private fun scrollPreviewToBottom(activity: VoiceAnswerActivity) {
        activity.mBinding.slPreview.fullScroll(View.FOCUS_DOWN)
    }
}
