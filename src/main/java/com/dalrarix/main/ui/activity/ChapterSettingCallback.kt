/*
 * Stores the chosen chapter setting in PptUtils before any export starts, then calls
 * startExport(0) when playback is paused or only one chapter applies, otherwise
 * startChapterExport(1).
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.utils.PptUtils
import com.dalrarix.network.params.ChapterSetting

class ChapterSettingCallback(val setting: ChapterSetting, val activity: com.dalrarix.main.ui.activity.MetaPptActivity, val isSingleChapter: Boolean) : () -> Unit {
    override fun invoke() {
        PptUtils.pendingChapterSetting = setting
        if (activity.mViewModel.isPausedNow() || isSingleChapter) {
            activity.startExport(0)
        } else {
            activity.startChapterExport(1)
        }
    }
}
