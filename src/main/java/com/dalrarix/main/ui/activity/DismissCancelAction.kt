/*
 * Dialog callback that dismisses the dialog first and then calls onSettingCancel; a null dialog
 * only cancels.
 */
package com.dalrarix.main.ui.activity

import android.app.Dialog

internal class DismissCancelAction(activity: MetaPptActivity) : Function1<Dialog?, Unit> {
    private val activity: MetaPptActivity

    init {
        this.activity = activity
    }

    override fun invoke(dialog: Dialog?) {
        dialog?.dismiss()
        activity.onSettingCancel()
    }
}
