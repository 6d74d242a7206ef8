/*
 * After a setting is applied, sets playing to isBackCover and, when not a back cover, copies the
 * first chapter's source into pptData. It then always reloads the presentation.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.ChapterResp

class SettingAppliedHandler(
    private val activity: MetaPptActivity,
    private val data: ChapterResp?
) : (Boolean) -> Unit {

    override fun invoke(isBackCover: Boolean) {
        onSettingApplied(isBackCover)
    }

    private fun onSettingApplied(isBackCover: Boolean) {
        activity.mViewModel.setPlaying(isBackCover)
        if (!isBackCover) {
            data?.chapters?.getOrNull(0)?.let { chapter ->
                activity.mViewModel.pptData.sourceId = chapter.sourceId ?: ""
                activity.mViewModel.pptData.sourceType = chapter.sourceType ?: 4
            }
        }
        activity.reloadPpt()
    }
}
