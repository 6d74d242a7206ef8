/*
 * Reacts to each Boolean emitted by a flow by showing an UpgradeAccountDialog, passing whether the
 * current user's expiry date has not yet passed. The dialog's callback reads the view model's
 * upgrade config and reward flow. When the points activity is enabled and the reward flag is set,
 * a ConfirmDialog offers points, and its confirm opens a web page titled with the point count.
 * Otherwise a fixed ConfirmDialog is shown, and its confirm hands the search host to
 * IntentUtils.copyText. Every confirm and cancel handler dismisses its own dialog.
 */
package com.dalrarix.main.ui.activity

import config.UrlConfig
import android.app.Dialog
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.IntentUtils
import com.dalrarix.framework.utils.TextHelper
import com.dalrarix.main.Drawables
import com.dalrarix.main.MiscIds
import com.dalrarix.main.ui.dialog.UpgradeAccountDialog
import kotlinx.coroutines.flow.FlowCollector
import app.res.ColorRes
import app.res.StringRes
import app.resources.ColorResources

class VipStatusCollector(
    private val activity: MetaPptActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A missing user or a missing expiry date yields an empty string, and isNotExpired
        // receives that to decide the flag handed to the dialog.
        val userInfo = UserServiceProvider.getUserInfo()
        val expiryDate = userInfo?.expiryDate ?: ""
        val isVip = TextHelper.isNotExpired(expiryDate)
        UpgradeAccountDialog(activity, isVip, object : Function0<Unit> {
            override fun invoke() {
                // Runs only when the upgrade dialog invokes this callback, so the config is read
                // at that moment rather than when the flow emitted.
                val config = activity.appViewModel.upgradeConfig
                val pointsActivity = config?.extraParam?.pointsActivity
                // A null upgradeConfig, extraParam or pointsActivity leaves enabled false, which
                // sends control to the fixed dialog in the else branch.
                val enabled = pointsActivity?.enabled ?: false
                val plusEnabled =
                    activity.appViewModel.rewardFlow.replayCache[0]
                if (enabled && plusEnabled) {
                    val config2 = activity.appViewModel.upgradeConfig
                    val pointsActivity2 = config2?.extraParam?.pointsActivity
                    // With no configured number the dialog shows 500 points; the confirm handler
                    // repeats the same fallback so the page title matches the offer.
                    val pointNumber = pointsActivity2?.number ?: 500
                    ConfirmDialog(activity)
                        .setPoints(pointNumber)
                        .setTitleColor(AndroidUtils.getColor2(MiscIds.accent))
                        .setMessage(activity.getString(StringRes.pointsActivityMessage))
                        .setMessageColor(AndroidUtils.getColor2(MiscIds.accent))
                        .setConfirmColor(AndroidUtils.getColor2(ColorRes.dialogButton))
                        .setMessageColor(AndroidUtils.getColor2(MiscIds.accent))
                        .setCancelColor(ColorResources.dialogButtonText)
                        .setCancelText(AndroidUtils.getString(StringRes.pointsActivityNegative))
                        .setConfirmText(AndroidUtils.getString(StringRes.pointsActivityPositive))
                        .setConfirmColor(ColorResources.dialogButtonText)
                        .setBackgroundColor(ColorResources.dialogBackground)
                        .setIcon(AndroidUtils.getDrawable2(Drawables.pointsActivityIcon))
                        .setOnConfirm(object : Function1<Dialog?, Unit> {
                            override fun invoke(dialog: Dialog?) {
                                // The title resource is filled by String.format: with number 80
                                // configured, points is 80 and 80 goes into the title; with none
                                // configured, 500 does.
                                val format = AndroidUtils.getString(StringRes.pointsActivityTitle)
                                val config3 = activity.appViewModel.upgradeConfig
                                val pointsActivity3 = config3?.extraParam?.pointsActivity
                                val points = pointsActivity3?.number ?: 500
                                CommonWebViewActivity.start(
                                    activity,
                                    "${UrlConfig.host("search.example")}/ppt-share-activity-webview",
                                    String.format(format, points)
                                )
                                // Dismisses only after the web activity has been started; a null
                                // dialog is skipped.
                                dialog?.dismiss()
                            }
                        })
                        .setOnCancel(object : Function1<Dialog?, Unit> {
                            override fun invoke(dialog: Dialog?) {
                                dialog?.dismiss()
                            }
                        })
                        .createAndShow()
                } else {
                    ConfirmDialog(activity)
                        .setTitle("积分已用完")
                        .setMessage("您今日搜索积分已用尽，请到PC端访问 https://search.example 个人设置中升级")
                        .setConfirmColor(AndroidUtils.getColor2(ColorRes.dialogButton))
                        .setOnConfirm(object : Function1<Dialog?, Unit> {
                            override fun invoke(dialog: Dialog?) {
                                IntentUtils.copyText(UrlConfig.host("search.example"))
                                dialog?.dismiss()
                            }
                        })
                        .setOnCancel(object : Function1<Dialog?, Unit> {
                            override fun invoke(dialog: Dialog?) {
                                dialog?.dismiss()
                            }
                        })
                        .createAndShow()
                }
            }
        }).createAndShow()
    }
}
