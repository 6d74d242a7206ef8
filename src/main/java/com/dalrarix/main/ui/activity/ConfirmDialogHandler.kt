/*
 * Confirm callback that saves type as the record-mic preference and resets the voice state before
 * closing.
 */
package com.dalrarix.main.ui.activity

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.utils.AppPreferences
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
class ConfirmDialogHandler(
    private val type: Int,
    private val activity: VoiceAnswerActivity

) : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {
        AppPreferences.setRecordMic(type)
        activity.resetVoiceState()
        // This runs in lifecycleScope, so the finish and dismiss, delayed by one second, are
        // dropped if the activity is destroyed first.
        activity.lifecycleScope.launch {
            delay(1000)
            activity.finish()
            dialog?.dismiss()
        }
    }
}
