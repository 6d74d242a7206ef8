/*
 * Text-submit callback that ignores its hasText, isVoice and text arguments and just calls the
 * activity's submitText.
 */
package com.dalrarix.main.ui.activity

internal class PptTextSubmitAction(
    private val activity: MetaPptActivity
) : (Boolean, Boolean, String) -> Unit {
    private fun onTextSubmitted(hasText: Boolean, isVoice: Boolean, text: String) {
        activity.submitText()
    }

    override fun invoke(hasText: Boolean, isVoice: Boolean, text: String) {
        onTextSubmitted(hasText, isVoice, text)
    }
}
