/*
 * Handles the PPT export click. A user who is not logged in goes to the login flow. A logged-in
 * user with a host activity has playback cancelled. That user then sees the progress of an
 * existing export task, or starts generation directly. Otherwise a confirmation dialog shows the
 * configured export amount in its message.
 */
package com.dalrarix.main.ui.activity

import android.view.View
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.ui.dialog.PptExportProgressDialog
import com.dalrarix.network.event.EventTracker
import app.res.ColorRes
import app.res.StringRes
import app.resources.StringIds

class PptExportClickHandler(private val activity: CommonWebViewActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        if (LoginServiceProvider.isLogin()) {
            // When hostActivity is null nothing happens, not even the tracking event.
            activity.hostActivity?.let {
                // Falls back to 0 when the upgrade config or its extra parameters are missing.
                val exportPPTAmount = activity.appViewModel.upgradeConfig?.extraParam?.exportPPTAmount ?: 0
                EventTracker.track("PPT-exportClick", mapOf("type" to "PPT"))
                // Playback is cancelled before any dialog opens or generation starts.
                activity.mViewModel.cancelPlayback()
                val currentTask = activity.appViewModel.pptExportTask
                // A non-null task opens its progress dialog instead of starting a second export.
                if (currentTask == null) {
                    val currentChapter = activity.mViewModel.chapterStateFlow.latestValue
                    val pptId = currentChapter?.pptId
                    // A missing chapter gives a null pptId. The confirmation is skipped only when
                    // sentenceStates maps that id to true; absent or false entries show the
                    // dialog.
                    if (activity.mViewModel.sentenceStates[pptId] == true) {
                        activity.generatePpt()
                    } else {
                        ConfirmDialog(activity)
                            .setTitle(AndroidUtils.getString(StringIds.exportPptTitle))
                            .setMessage(AndroidUtils.getString(StringRes.exportPptMessage, exportPPTAmount))
                            .setConfirmColor(AndroidUtils.getColor2(ColorRes.exportConfirm))
                            .setOnConfirm(ExportAlertConfirmHandler(activity))
                            .setOnCancel(ExportAlertCancelHandler())
                            .show()
                    }
                } else {
                    // An export task already exists: show its progress
                    PptExportProgressDialog(
                        pptId = currentTask.pptId,
                        key = currentTask.key,
                        thumbUrl = currentTask.thumbUrl,
                        exportType = 1,
                    ).show(activity.supportFragmentManager, "showExportProgressDialog")
                }
            }
        } else {
            // The login outcome is passed to ExportLoginResultHandler.
            LoginUtil.ensureLogin(activity, ExportLoginResultHandler(activity))
        }
    }
}
