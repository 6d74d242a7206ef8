/*
 * Singleton callback that closes whatever dialog it is given; a null dialog is ignored.
 */
package com.dalrarix.main.ui.activity

import android.app.Dialog
import kotlin.jvm.internal.Lambda

internal object DialogDismisser : Lambda<Unit>(1), Function1<Dialog?, Unit> {
    /**
     * Returns this same object, so all callers share one instance.
     */
    val instance: DialogDismisser get() = this

    /**
     * 关闭指定的对话框
     * @param dialog 要关闭的对话框
     */
    fun dismissDialog(dialog: Dialog?) {
        dialog?.dismiss()
    }

    override fun invoke(dialog: Dialog?) {
        dismissDialog(dialog)
    }
}
