/*
 * Dialog callback that calls onSettingCancel before dismissing, the opposite order from
 * DismissCancelAction.
 */
package com.dalrarix.main.ui.activity

import android.app.Dialog

internal class DismissAndCancelAction(activity: MetaPptActivity) : Function1<Dialog?, Unit> {
    private val activity: MetaPptActivity

    init {
        this.activity = activity
    }

    override fun invoke(dlg: Dialog?) {
        activity.onSettingCancel()
        dlg?.dismiss()
    }
}
