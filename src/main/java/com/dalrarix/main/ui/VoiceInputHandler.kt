/*
 * Turns voice recognition callbacks of the form isPartial, isEdit, text into activity actions.
 * Final, non-empty text is submitted through VoiceTextSubmitCoroutine, and when isEdit is true the
 * activity switches to tab 0 first.
 */
package com.dalrarix.main.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
class VoiceInputHandler(private val activity: MainNewActivity) : (Boolean, Boolean, String) -> Unit {
    override fun invoke(isPartial: Boolean, isEdit: Boolean, text: String) {
        handleVoiceText(isPartial, isEdit, text)
    }

    private fun handleVoiceText(isPartial: Boolean, isEdit: Boolean, text: String) {
        // Only a finished, non-empty recognition result is submitted
        if (!isPartial && text.isNotEmpty()) {
            if (isEdit) {
                activity.selectTab(0)
            }
            // lifecycleScope cancels the submission if the activity is destroyed before it runs.
            activity.lifecycleScope.launch {
                VoiceTextSubmitCoroutine(activity, isEdit, text)
            }
        }
    }

}
