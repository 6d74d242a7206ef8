/*
 * Chooses, for a given chapter id, between applying a stored pending setting and generating the
 * chapter.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.ChapterSetting

internal class ChapterTypeHandler(type: Int, setting: ChapterSetting?, activity: MetaPptActivity) : Function1<Int, Unit> {
    private val activity: MetaPptActivity
    private val setting: ChapterSetting?
    private val type: Int

    init {
        this.type = type
        this.setting = setting
        this.activity = activity
    }

    /**
     * Only type 0 with a non-null setting goes to applyPendingSetting, with fixed arguments 0 and
     * false. For example, type 1 with a setting, or type 0 without one, calls generateChapter.
     */
    override fun invoke(chapterId: Int) {
        if (type == 0) {
            if (setting != null) {
                activity.applyPendingSetting(0, setting, false, chapterId)
                return
            }
        }
        activity.generateChapter(chapterId)
    }
}
