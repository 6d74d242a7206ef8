package com.dalrarix.main.ui.activity

import android.app.Dialog

/**
 * Shared stateless dismiss callback; a null dialog is ignored.
 */
internal object DialogDismissAction : Function1<Dialog?, Unit> {
    override fun invoke(dialog: Dialog?) {
        if (dialog != null) {
            dialog.dismiss()
        }
    }
}
