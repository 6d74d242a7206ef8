package com.dalrarix.main.ui.activity

import android.app.Dialog

object DismissDialogAction : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {
        // A null dialog is ignored, so callers need not check first.
        dialog?.dismiss()
    }
}
