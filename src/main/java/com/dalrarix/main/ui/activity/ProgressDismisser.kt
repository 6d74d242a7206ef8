/*
 * Dismisses a dialog when given one and does nothing for null, usable as a function value.
 */
package com.dalrarix.main.ui.activity

import android.app.Dialog

object ProgressDismisser : (Dialog?) -> Unit {
    fun dismissDialog(dialog: Dialog?) {
        if (dialog != null) dialog.dismiss()
    }

    override fun invoke(dialog: Dialog?) {
        dismissDialog(dialog)
    }
}
