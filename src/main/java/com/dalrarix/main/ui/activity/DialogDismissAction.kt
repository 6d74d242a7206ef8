/*
 * Stateless singleton callback that dismisses the given dialog and ignores null.
 */
package com.dalrarix.main.ui.activity

import android.app.Dialog

internal object DialogDismissAction : Function1<Dialog?, Unit> {
    private fun dismissDialog(dialog: Dialog?) {
        dialog?.dismiss()
    }

    override fun invoke(dialog: Dialog?) {
        dismissDialog(dialog)
    }
}
