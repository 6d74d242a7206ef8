package com.dalrarix.main.ui.activity

/**
 * Adapts the three-argument submit callback; every call goes to activity.submitText().
 */
internal class PptTextSubmitAction(
    private val activity: MetaPptActivity
) : (Boolean, Boolean, String) -> Unit {
    private fun onTextSubmitted(hasText: Boolean, isVoice: Boolean, text: String) {
        activity.submitText()
    }

    override fun invoke(p1: Boolean, p2: Boolean, p3: String) {
        onTextSubmitted(p1, p2, p3)
    }
}
