/*
 * Dialog callback that copies the host from UrlConfig, dismisses the dialog and ends the setting
 * flow.
 */
package com.dalrarix.main.ui.activity

import config.UrlConfig
import android.app.Dialog
import com.dalrarix.framework.utils.IntentUtils

internal class CopyHomepageAction(activity: MetaPptActivity) : Function1<Dialog?, Unit> {
    private val activity: MetaPptActivity

    init {
        this.activity = activity
    }

    override fun invoke(dialog: Dialog?) {
        IntentUtils.copyText(UrlConfig.host("portal.example"))
        // A null dialog skips only the dismiss call, and onSettingCancel still runs.
        dialog?.dismiss()
        activity.onSettingCancel()
    }
}
