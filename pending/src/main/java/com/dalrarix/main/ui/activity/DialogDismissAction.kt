package com.dalrarix.main.ui.activity

import android.app.Dialog

/**
 * Dismiss callback that does nothing when the dialog is null.
 */
private class DialogDismissAction : Function1<Dialog?, Unit> {
    private fun dismissDialog(dialog: Dialog?) {
        dialog?.dismiss()
    }

    override fun invoke(dialog: Dialog?) {
        dismissDialog(dialog)
    }
}
