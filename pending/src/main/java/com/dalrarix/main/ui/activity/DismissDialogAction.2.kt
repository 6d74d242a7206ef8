package com.dalrarix.main.ui.activity

import android.app.Dialog

/**
 * Stateless singleton, so one instance serves every dialog; a null dialog does nothing.
 */
internal object DismissDialogAction : (Dialog?) -> Unit {
    override operator fun invoke(dialog: Dialog?) {
        dialog?.dismiss()
    }
}
