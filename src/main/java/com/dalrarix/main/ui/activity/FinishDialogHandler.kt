/*
 * Dialog callback that finishes the activity, then dismisses the dialog when it is non-null.
 */
package com.dalrarix.main.ui.activity

import android.app.Dialog

class FinishDialogHandler(
    private val activity: VoiceAnswerActivity

) : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {
        activity.finish()
        dialog?.dismiss()
    }
}
