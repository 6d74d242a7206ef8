/*
 * Dialog action that only dismisses the given dialog, ignoring null.
 */
package com.dalrarix.main.ui.dialog

import android.app.Dialog

object DismissDialogAction : Function1<Dialog?, Unit> {

    override fun invoke(dialog: Dialog?) {
        dialog?.dismiss()
    }

}
