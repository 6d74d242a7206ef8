package com.dalrarix.main.ui.activity

import android.app.Dialog

/** Click listener that dismisses a dialog.
 * 
 *
 * This is a simple callback that dismisses a dialog when clicked.
 */
object DismissDialogClickListener : (Dialog?) -> Unit {
    /**
     * A null dialog is ignored, so this fits any nullable dialog callback.
     */
    fun dismissDialog(dialog: Dialog?) { dialog?.dismiss() }

    override fun invoke(dialog: Dialog?) {
        dismissDialog(dialog)
    }
}
