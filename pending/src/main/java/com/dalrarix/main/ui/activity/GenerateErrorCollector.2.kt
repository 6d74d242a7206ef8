/*
 * Reacts to each generation error from a flow by first cancelling the running generation and then
 * choosing a response by error code. Code 4002 opens one of two ConfirmDialogs: the points-sharing
 * dialog when the points activity is enabled and the user is a member, otherwise a fixed-text
 * dialog. Code 401 hands ChapterLaunchAction to requireLogin. Any other code shows a failure toast
 * and calls onSettingCancel. Each dialog button is wired to a small action class that also calls
 * onSettingCancel.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.MiscIds
import com.dalrarix.network.params.GenerateError
import kotlinx.coroutines.flow.FlowCollector
import app.res.ColorRes
import app.res.StringRes
import app.resources.ColorResources

internal class GenerateErrorCollector<T> constructor(
    private val activity: MetaPptActivity
) : FlowCollector<T> {
    /**
     * Every emitted value is cast to GenerateError, so any other type makes the cast throw
     * ClassCastException.
     */
    override suspend fun emit(value: T) {
        handleGenerateError(value as GenerateError)
    }

    private suspend fun handleGenerateError(e: GenerateError) {
        // Cancelling happens before any branch, so every error code stops the current generation.
        activity.mViewModel.cancelGeneration()
        if (e.code == 4002) {
            val config = activity.appViewModel.upgradeConfig
            val pointsCfg = config?.extraParam?.pointsActivity
            // A missing config, extraParam or pointsActivity counts as disabled, which leads to
            // the fixed-text dialog.
            val enabled = pointsCfg?.enabled ?: false
            // Only the first element of memberState is read as the member flag.
            val isMember = activity.appViewModel.memberState.value[0]
            if (enabled && isMember) {
                val dialog = ConfirmDialog(activity)
                // The reward falls back to 500 when no number is configured, which is the same
                // default that SharePointsDialogConfirm uses when it builds its page title.
                val shareReward = activity.appViewModel.upgradeConfig?.extraParam?.pointsActivity?.number ?: 500
                // Confirm opens the share page through SharePointsDialogConfirm, and cancel goes
                // to DismissAndCancelAction.
                dialog
                    .setPoints(shareReward)
                    .setTitleColor(AndroidUtils.getColor2(MiscIds.pointsDialogText))
                    .setMessage(activity.getString(StringRes.pointsDialogMessage))
                    .setMessageColor(AndroidUtils.getColor2(MiscIds.pointsDialogText))
                    .setConfirmColor(AndroidUtils.getColor2(ColorRes.confirmButton))
                    .setIconColor(AndroidUtils.getColor2(MiscIds.pointsDialogText))
                    .setConfirmTextColor(ColorResources.dialogButtonText)
                    .setConfirmText(AndroidUtils.getString(StringRes.pointsDialogConfirm))
                    .setCancelText(AndroidUtils.getString(StringRes.pointsDialogCancel))
                    .setCancelTextColor(ColorResources.dialogButtonText)
                    .setButtonColor(ColorResources.dialogButton)
                    .setImage(AndroidUtils.getDrawable2(DrawableIds.pointsDialogImage))
                    .setConfirmListener(SharePointsDialogConfirm(activity))
                    .setCancelListener(DismissAndCancelAction(activity))
                    .show()
            } else {
                // This dialog is shown to non-members and when the points activity is off. Confirm
                // copies the host, and cancel only dismisses; both end the setting flow.
                ConfirmDialog(activity)
                    .setTitle("积分已用完")
                    .setMessage("您今日搜索积分已用尽，请到PC端访问 https://portal.example 个人设置中升级")
                    .setConfirmColor(AndroidUtils.getColor2(ColorRes.confirmButton))
                    .setOnConfirm(CopyHomepageAction(activity))
                    .setOnCancel(DismissCancelAction(activity))
                    .show()
            }
        } else if (e.code == 401) {
            activity.requireLogin(ChapterLaunchAction(activity))
        } else {
            activity.showToast(AndroidUtils.getString(StringRes.generateFailed))
            activity.onSettingCancel()
        }
    }
}
