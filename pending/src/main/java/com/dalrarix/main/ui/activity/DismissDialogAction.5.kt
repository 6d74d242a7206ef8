package com.dalrarix.main.ui.activity

import android.app.Dialog

/**
 * Stateless shared instance; a null dialog is a no-op.
 */
object DismissDialogAction : (Dialog?) -> Unit {
    fun dismissDialog(dialog: Dialog?) {
        dialog?.dismiss()
    }

    override fun invoke(p1: Dialog?) {
        dismissDialog(p1)
    }
}
