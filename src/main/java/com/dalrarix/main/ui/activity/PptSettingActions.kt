/*
 * Applies a chapter setting chosen in a dialog, saving it through the view model first when one is
 * given. Both the unsaved and saved paths then navigate by the same type rule.
 */
package com.dalrarix.main.ui.activity

import androidx.fragment.app.DialogFragment
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.network.params.ChapterSetting
import app.res.StringRes

/**
 * With no new setting, navigates right away. Otherwise it saves first and navigates only on
 * success; on failure it shows the error and finishes the activity. dialog.dismiss() runs on every path.
 */
suspend fun applyPptSetting(
    activity: MetaPptActivity,
    newSetting: ChapterSetting?,
    type: Int,
    isSingleChapter: Boolean,
    index: Int,
    dialog: DialogFragment?
) {
    if (newSetting == null) {
        when {
            // Type 0 always jumps to index; any other type jumps only when paused or
            // single-chapter, else restarts at chapter 1. For example, type 1 while playing with
            // three chapters and index 2 gives startFromChapter(1).
            type == 0 -> activity.switchToChapter(index)
            else -> {
                val isPausedOrSingleChapter = activity.mViewModel.isPausedNow() || isSingleChapter
                if (isPausedOrSingleChapter) {
                    activity.switchToChapter(index)
                } else {
                    activity.startFromChapter(1)
                }
            }
        }
        dialog?.dismiss()
        return
    }

    activity.showLoading("")
    val response = activity.mViewModel.saveChapterSetting(newSetting)
    // Loading is dismissed before the result is checked, so it is off on both branches.
    activity.dismissLoading()

    if (response.isCodeSuc()) {
        when {
            type == 0 -> activity.switchToChapter(index)
            else -> {
                val isPausedOrSingleChapter = activity.mViewModel.isPausedNow() || isSingleChapter
                if (isPausedOrSingleChapter) {
                    activity.switchToChapter(index)
                } else {
                    activity.startFromChapter(1)
                }
            }
        }
    } else {
        var errMsg = response.errMsg
        // An empty server message falls back to the default error text.
        if (errMsg.isEmpty()) {
            errMsg = AndroidUtils.getString(StringRes.defaultError)
        }
        activity.showToast(errMsg)
        activity.finish()
    }

    dialog?.dismiss()
}
