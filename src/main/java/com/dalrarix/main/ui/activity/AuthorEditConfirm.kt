/*
 * Confirm callback for the author edit dialog that sends edited text to the view model and then
 * closes the dialog.
 */
package com.dalrarix.main.ui.activity

import android.app.Dialog

class AuthorEditConfirm(
    private val byUser: String,
    private val activity: TopicInfoActivity
) : Function2<Dialog?, @ParameterName(name = "text") String, Unit> {

    private fun updateText(dialog: Dialog?, text: String) {
        // Unchanged text skips the view model call; the dialog is dismissed either way.
        if (byUser != text) {
            activity.mViewModel.changeByUser(text)
        }
        dialog?.dismiss()
    }

    override fun invoke(dialog: Dialog?, text: String) {
        updateText(dialog, text)
    }
}
