/*
 * Dismisses the given dialog, doing nothing when it is null.
 */
package com.dalrarix.main.ui.fragment

import android.app.Dialog

private fun dismissDialog(dialog: Dialog?) {
        dialog?.dismiss()
    }
