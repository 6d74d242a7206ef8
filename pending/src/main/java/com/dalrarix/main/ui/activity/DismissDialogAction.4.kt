package com.dalrarix.main.ui.activity

import android.app.Dialog

/**
 * Stateless shared callback; passing null does nothing.
 */
object DismissDialogAction : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {
        dialog?.dismiss()
    }
}
