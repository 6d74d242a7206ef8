/*
 * Handles a voice-input result, and calls with isVolume set return at once. When isOut is set,
 * text input mode is saved and applied, any recognised text is put in the edit box, and the input
 * view is tapped after a short delay. Otherwise non-empty text is sent directly as a chat message.
 */
package com.dalrarix.main.ui.activity

import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.utils.AppPreferences
import kotlinx.coroutines.launch

class VoiceResultHandler(private val activity: TopicChatActivity) : (Boolean, Boolean, String) -> Unit {
    override fun invoke(isVolume: Boolean, isOut: Boolean, text: String) {
        if (isVolume) return
        if (isOut) {
            AppPreferences.setChatAskModeIsVoice(false)
            activity.updateInputMode()
            if (text.isNotEmpty()) {
                activity.mBinding.etText.setText(text)
            }
            activity.lifecycleScope.launch {
                VoiceInputClickCoroutine(activity).run()
            }
        } else {
            if (text.isNotEmpty()) {
                activity.startChat(text)
            }
        }
    }
}
