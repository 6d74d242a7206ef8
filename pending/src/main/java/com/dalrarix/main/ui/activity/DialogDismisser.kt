package com.dalrarix.main.ui.activity

import android.app.Dialog
import kotlin.jvm.internal.Lambda

/**
 * Null-tolerant close: a missing dialog is ignored instead of throwing.
 */
internal object DialogDismisser : Lambda<Unit>(1), Function1<Dialog?, Unit> {
    override fun invoke(dialog: Dialog?) {
        dialog?.dismiss()
    }
}
