/*
 * Reacts to a new chapter setting by showing a confirmation dialog or applying it directly, then
 * records a style-change event.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.utils.PptUtils
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.ChapterSetting

/**
 * 章节设置处理器
 * 用于处理章节设置的更新
 */
class ChapterSettingHandler(private val activity: MetaPptActivity) : (ChapterSetting) -> Unit {
    /**
     * 处理章节设置变更
     * @param setting 新的章节设置
     */
    override fun invoke(setting: ChapterSetting) {
        if (setting.needConfirm(PptUtils.pendingChapterSetting)) {
            activity.showConfirmDialog(setting)
        } else {
            activity.applySetting(setting)
        }

        // Tracking runs in both branches, even before a dialog is answered.
        EventTracker.track(
            "Study-PptPage-ChangeStyle", mapOf(
                "pptSetting" to setting
            )
        )
    }
}
