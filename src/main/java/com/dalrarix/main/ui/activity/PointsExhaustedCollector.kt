package com.dalrarix.main.ui.activity

import app.res.ColorRes
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.framework.utils.AndroidUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that shows a dialog when points are exhausted.
 * 
 *
 * It is used in the PDF reader activity to show a dialog when points are exhausted.
 * 
 *
 * @property activity The MetaPdfActivity instance that this collector is associated with.
 */
class PointsExhaustedCollector(
    private val activity: MetaPdfActivity
) : FlowCollector<Boolean> {
    /**
     * Handles the event when daily search points are exhausted.
     * 
     *
     * @param value The emitted value; the dialog is shown for every emission.
     *
     * @see ConfirmDialog createAndShow Method to display the dialog to the user.
     */
    override suspend fun emit(value: Boolean) {
        // The Boolean is ignored. Every emission, true or false, shows the dialog.
        showPointsExhausted(value)
    }

    /**
     * Shows a dialog when daily search points are exhausted.
     * 
     *
     * It displays a dialog to inform the user that their points have been exhausted
     * and provides a link to the website for upgrading their account.
     *
     * @param value The emitted value; the dialog is shown regardless of it.
     *
     * @see ConfirmDialog createAndShow Method to display the dialog to the user.
     */
    private suspend fun showPointsExhausted(value: Boolean) {
        // A new dialog is built for each emission. Confirm copies the site URL and dismisses,
        // while cancel only dismisses.
        ConfirmDialog(activity)
            .setTitle("积分已用完")
            .setMessage("您今日搜索积分已用尽，请到PC端访问 https://search.example 个人设置中升级")
            .setConfirmColor(AndroidUtils.getColor2(ColorRes.confirmText))
            .setOnConfirm(CopySiteClickListener)
            .setOnCancel(DismissDialogClickListener)
            .createAndShow()
    }
}
