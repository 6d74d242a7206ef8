package com.dalrarix.main.ui.activity

import android.app.Dialog

object DialogDismissAction : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {
        dismissDialog(dialog)
    }

    /**
     * A null dialog is ignored, so callers needn't check first.
     */
    private fun dismissDialog(dialog: Dialog?) {
        dialog?.dismiss()
    }
}
