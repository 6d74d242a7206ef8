/*
 * Applies each voice transcription response on the main thread through the activity's lifecycle
 * scope. It keeps the first session id it receives and shows any non-null text in both preview
 * views, with a marquee on the first. It then resets the view state to IDLE. Non-empty text also
 * signals that the user is speaking and is appended to the answer. A response of type "end" opens
 * the summary.
 */
package com.dalrarix.main.ui.activity

import android.text.TextUtils
import android.view.View
import app.res.ColorRes
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.ActivityVoiceAnswerBinding
import com.dalrarix.network.bean.AnswerQaVoiceStreamReq
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VoiceResponseHandler(
    private val activity:VoiceAnswerActivity,
    private val binding:ActivityVoiceAnswerBinding,
) : (AnswerQaVoiceStreamReq.VoiceResponse) -> Unit {
    override fun invoke(voiceResponse: AnswerQaVoiceStreamReq.VoiceResponse) {
        handleVoiceResponse(voiceResponse)
    }

    private fun handleVoiceResponse(voiceResponse: AnswerQaVoiceStreamReq.VoiceResponse){
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Only the first session id is stored: once the view model holds one, later ids are
            // ignored.
            if (!voiceResponse.sessionId.isNullOrEmpty() && activity.mViewModel.getSessionId().isEmpty()) {
                activity.mViewModel.setSessionId(voiceResponse.sessionId.toString())
            }

            // An empty string still clears both previews and resets the state to IDLE, but it is
            // neither appended nor treated as speech.
            if (voiceResponse.text != null) {
                activity.mBinding.tvPreview.setTextColor(AndroidUtils.getColor2(ColorRes.previewText))
                activity.mBinding.tvPreview.text = voiceResponse.text ?: ""
                activity.mBinding.tvPreview1.setTextColor(AndroidUtils.getColor2(ColorRes.previewSecondaryText))
                activity.mBinding.tvPreview1.text = voiceResponse.text ?: ""
                activity.mBinding.slPreview.post {
                    scrollPreviewToBottom(activity)
                }
                // A TextView only scrolls its marquee while it is selected, so isSelected is set
                // together with the MARQUEE ellipsize.
                binding.tvPreview.isSelected = true
                binding.tvPreview.ellipsize = TextUtils.TruncateAt.MARQUEE

                activity.setViewState(VoiceAnswerActivity.ViewState.IDLE)

                if (!voiceResponse.text.isNullOrEmpty()){
                    activity.onUserSpeaking()
                    activity.mViewModel.appendAnswer(voiceResponse.text.toString())
                }
            }
            // The end of the transcript, once the recording was finished.
            if (voiceResponse.type == "end") activity.showSummary()
        }
    }

    private fun scrollPreviewToBottom(activity: VoiceAnswerActivity) {
        activity.mBinding.slPreview.fullScroll(View.FOCUS_DOWN)
    }
}
