/*
 * Applies a confirmed text edit against the byUser value captured at construction.
 */
package com.dalrarix.main.ui.activity

import android.app.Dialog

class ConfirmTextHandler(
    private val byUser: String,
    private val manageActivity: TopicManageActivity,
) : (Dialog?, String) -> Unit {
    fun confirmText(dialog: Dialog?, text: String) {
        // changeByUser runs only when the text differs, but the dialog is dismissed either way.
        if (byUser != text) {
            manageActivity.mViewModel.changeByUser(text)
        }
        dialog?.dismiss()
    }

    override fun invoke(dialog: Dialog?, text: String) {
        confirmText(dialog, text)
    }
}
