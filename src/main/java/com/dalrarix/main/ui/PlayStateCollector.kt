package com.dalrarix.main.ui

import com.dalrarix.common.viewmodel.PptViewModel
import kotlinx.coroutines.flow.FlowCollector

class PlayStateCollector(
    private val activity: LearnMainActivity,
    private val viewModel: PptViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        updatePlayButton(value)
    }

    /**
     * The icon depends only on isVoiceAvailable(). It shows the play icon when voice is available
     * and the pause icon otherwise.
     */
    private fun updatePlayButton(playing: Boolean) {
        activity.mBinding.clPptPanel.ivPlay.setImageResource(
            if (viewModel.isVoiceAvailable) {
                com.dalrarix.main.R.drawable.ic_play_icon
            } else {
                com.dalrarix.main.R.drawable.ic_pause_icon
            }
        )
    }
}
