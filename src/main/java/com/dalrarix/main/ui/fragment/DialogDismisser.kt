/*
 * Closes the given dialog and ignores a null one.
 */
package com.dalrarix.main.ui.fragment

import android.app.Dialog

internal object DialogDismisser : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {
        dialog?.dismiss()
    }
}
