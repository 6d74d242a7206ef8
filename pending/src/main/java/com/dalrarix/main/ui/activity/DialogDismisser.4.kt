package com.dalrarix.main.ui.activity

import android.app.Dialog

/**
 * Closes the dialog if there is one; a null dialog is ignored.
 */
class DialogDismisser : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {
        dialog?.dismiss()
    }

    companion object {
        val instance: DialogDismisser = DialogDismisser()
    }
}
