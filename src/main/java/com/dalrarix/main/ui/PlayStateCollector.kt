/*
 * Three flow collectors connect boolean state flows to the player UI and service: one sets the
 * play-panel icon in the learn activity, one stops the player service and reruns the
 * search-template query on the main activity, and one starts the player service. Each acts inside
 * emit, so it runs on whichever coroutine collects the flow.
 */
package com.dalrarix.main.ui

import com.dalrarix.common.viewmodel.PptViewModel
import kotlinx.coroutines.flow.FlowCollector
import com.dalrarix.main.ui.service.PptPlayerService

class PlayStateCollector(
    private val activity: LearnMainActivity,
    private val viewModel: PptViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        updatePlayButton(value)
    }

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

class PlayerStopCollector(
    private val activity: MainNewActivity,
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // Null and false are both ignored; only true stops the service and then refreshes the
        // search template query.
        if (value == true) {
            PptPlayerService.stop(activity)
            activity.appViewModel.querySearchTemplate()
        }
    }
}

internal class PlayerStartCollector(private val activity: LearnMainActivity) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        if (value == true) {
            PptPlayerService.start(activity)
        }
    }

}
