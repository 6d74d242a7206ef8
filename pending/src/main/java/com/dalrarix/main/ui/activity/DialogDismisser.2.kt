package com.dalrarix.main.ui.activity

import android.app.Dialog

/**
 * 对话框关闭器
 * 用于关闭对话框
 */
object DialogDismisser : (Dialog?) -> Unit {
    /**
     * 关闭指定的对话框
     * @param dialog 要关闭的对话框
     */
    override fun invoke(dialog: Dialog?) {
        // A null dialog is ignored, so callers can pass one that was never created.
        dialog?.dismiss()
    }
}
