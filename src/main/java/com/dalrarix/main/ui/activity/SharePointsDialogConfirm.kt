/*
 * Confirm callback for the points dialog that opens the share-activity web page with a formatted
 * title, dismisses the dialog and ends the setting flow.
 */
package com.dalrarix.main.ui.activity

import config.UrlConfig
import android.app.Dialog
import com.dalrarix.framework.utils.AndroidUtils
import app.res.StringRes

internal class SharePointsDialogConfirm(activity: MetaPptActivity) : Function1<Dialog?, Unit> {
    private val activity: MetaPptActivity

    init {
        this.activity = activity
    }

    override fun invoke(dialog: Dialog?) {
        val template = AndroidUtils.getString(StringRes.shareActivityTitle)
        val config = activity.appViewModel.upgradeConfig
        // This falls back to 500, matching the default in GenerateErrorCollector, so the title
        // shows the same points as the dialog.
        val sharePoints = config?.extraParam?.pointsActivity?.number ?: 500
        // String.format fills the template with the points count, for example 500 when no number
        // is configured.
        val message = String.format(template, sharePoints)
        // The page path is appended directly to the host returned by UrlConfig.host.
        CommonWebViewActivity.start(activity, "${UrlConfig.host("portal.example")}/ppt-share-activity-webview", message)
        dialog?.dismiss()
        activity.onSettingCancel()
    }
}
