package com.dalrarix.main.ui.activity

import android.app.Dialog

/**
 * Dismiss callback that tolerates null; a null dialog is ignored.
 */
object DialogDismisser : (Dialog?) -> Unit {
    fun dismissDialog(dialog: Dialog?) {
        if (dialog != null) dialog.dismiss()
    }

    override fun invoke(dialog: Dialog?) {
        dismissDialog(dialog)
    }
}
