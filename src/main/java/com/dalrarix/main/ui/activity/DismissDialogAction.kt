/*
 * Singleton function that dismisses the given dialog and does nothing when the dialog is null.
 */
package com.dalrarix.main.ui.activity

import android.app.Dialog

/**
 *  desc   : 关闭对话框的修改态。
 */
internal object DismissDialogAction : (Dialog?) -> Unit {
    fun dismissDialog(dialog: Dialog?) {
        dialog?.dismiss()
    }

    override operator fun invoke(dialog: Dialog?) {
        dismissDialog(dialog)
    }
}
