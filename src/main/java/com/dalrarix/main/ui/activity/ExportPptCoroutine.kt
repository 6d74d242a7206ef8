/*
 * Requests PPT generation from the server and routes the outcome to the user. A thrown error or a
 * failed response dismisses loading and shows feedback. Success registers an export task with
 * appViewModel and opens its progress dialog. Error code 4002 opens one of two confirm dialogs,
 * chosen by the points activity flag and the reward flow's first cached value.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.ColorIds
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.ui.dialog.PptExportProgressDialog
import app.res.ColorRes
import app.res.StringRes
import app.resources.ColorResources
import app.session.SessionManager
import toast.ToastUtils

internal suspend fun exportPptCoroutine(req: com.dalrarix.network.params.PptGenerateReq, activity: com.dalrarix.main.ui.activity.MetaPptActivity) {
    // Any Throwable from the call ends the function here after a failure toast, so nothing below
    // runs without a response.
    val response = try {
        SessionManager.apiService.generatePptx(req)
    } catch (e: Throwable) {
        activity.dismissLoading()
        ToastUtils.show(AndroidUtils.getString(StringRes.exportFailed))
        return
    }
    if (response.isSuc()) {
        // Missing data becomes an empty key rather than null.
        val key = response.data.orEmpty()
        // With no current chapter the name falls back to "PPT" and the pptId below to an empty
        // string.
        val chapterName = activity.mViewModel.chapterStateFlow.latestValue?.name ?: "PPT"
        val task = activity.appViewModel.createPptExportTask(
            activity.mViewModel.chapterStateFlow.latestValue?.pptId.orEmpty(),
            key,
            activity.mViewModel.pptData.thumbUrl,
            chapterName
        )
        activity.dismissLoading()
        PptExportProgressDialog(
            task.pptId, task.key, task.thumbUrl, task.chapterName, exportType = 1
        )
            .show(activity.supportFragmentManager, "showExportProgressDialog")
    } else {
        activity.dismissLoading()
        if (response.errCode == 4002) {
            // Both flags must be true for the points dialog; a missing config counts as disabled.
            val pointsEnable = activity.appViewModel.upgradeConfig?.extraParam?.pointsActivity?.enabled ?: false
            val activityEnable = activity.appViewModel.rewardFlow.replayCache[0]
            if (pointsEnable && activityEnable) {
                // The points number falls back to 500 when the config lacks it; confirm and cancel
                // hand off to actions held by the activity.
                ConfirmDialog(activity)
                    .setPoints(activity.appViewModel.upgradeConfig?.extraParam?.pointsActivity?.number ?: 500)
                    .setTitleColor(AndroidUtils.getColor2(ColorIds.pointsDialogText))
                    .setMessage(activity.getString(StringRes.pointsExhaustedMessage))
                    .setMessageColor(AndroidUtils.getColor2(ColorIds.pointsDialogText))
                    .setConfirmColor(AndroidUtils.getColor2(ColorRes.dialogConfirm))
                    .setTitleColor(AndroidUtils.getColor2(ColorIds.pointsDialogText))
                    .setCancelColor(ColorResources.colorSecondary)
                    .setCancelText(AndroidUtils.getString(StringRes.pointsDialogCancel))
                    .setConfirmText(AndroidUtils.getString(StringRes.pointsDialogConfirm))
                    .setConfirmColor(ColorResources.colorSecondary)
                    .setBackgroundColor(ColorResources.colorBackground)
                    .setIcon(AndroidUtils.getDrawable2(DrawableIds.pointsDialogIcon))
                    .setOnConfirm(activity.sharePptActivityAction)
                    .setOnCancel(activity.dismissDialogAction)
                    .show()
            } else {
                // Without the points activity, a dialog with fixed text is shown, and its confirm
                // runs the activity's copy action.
                ConfirmDialog(activity)
                    .setTitle("积分已用完")
                    .setMessage("您今日搜索积分已用尽，请到PC端访问 https://app.example 个人设置中升级")
                    .setConfirmColor(AndroidUtils.getColor2(ColorRes.dialogConfirm))
                    .setOnConfirm(activity.copyHomePageAction)
                    .setOnCancel(activity.closeDialogAction)
                    .show()
            }
        } else {
            // Any other failure code shows the server's error message.
            ToastUtils.show(response.errMsg)
        }
    }
}
