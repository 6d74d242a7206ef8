/*
 * Clears the activity's voice content and Q&A list, then rebuilds the views for the mode in
 * AppPreferences.autoQa and restarts Q&A. Mode 2 uses the card layout and a refilled list, and
 * other modes use the plain layout.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.ActivityVoiceAnswerBinding

/** 重置语音内容与问答列表，并按当前模式重新开始 */
internal class ResetContentAction(
    private val activity: VoiceAnswerActivity,
    private val binding: ActivityVoiceAnswerBinding
) {
    fun refreshVoiceContent() {
        activity.clearContent()
        binding.llVoiceContent.setVisible(AppPreferences.autoQa != 2 && activity.mViewModel.getVoiceText().isNotEmpty())
        binding.llVoiceContentCard.setVisible(AppPreferences.autoQa == 2 && activity.mViewModel.getVoiceText().isNotEmpty())
        activity.setStatusState(VoiceAnswerActivity.ViewState.IDLE)
        activity.qaAdapter.clearData()
        binding.rvQaList.removeAllViews()
        if (AppPreferences.autoQa == 2) {
            binding.rvQaList.show()
            activity.qaAdapter.setData(activity.qaItems)
        }
        activity.refreshQaView()
        // Any non-zero mode starts automatic Q&A; e.g. autoQa 1 shows the plain layout, leaves the
        // list empty and calls startAutoQa.
        if (AppPreferences.autoQa != 0) {
            activity.startAutoQa()
        } else {
            activity.startManualQa()
        }
    }
}
