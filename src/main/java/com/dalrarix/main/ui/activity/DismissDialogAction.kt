package com.dalrarix.main.ui.activity

import android.app.Dialog

/**
 *  desc   : 关闭对话框的修改态。
 */
internal object DismissDialogAction : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {
        // A null dialog is ignored.
        dialog?.dismiss()
    }
}
