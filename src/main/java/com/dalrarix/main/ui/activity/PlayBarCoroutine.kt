/*
 * Sets the play icon on playing-flow emissions, sampled to at most one per 500 ms; the icon
 * follows isVoiceAvailable, not the emitted value.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.main.DrawableIds
import kotlinx.coroutines.flow.sample

suspend fun playBarCoroutine(vm: PptViewModel, activity: SearchResultActivity) {
    vm.playingFlow.sample(500).collect {
        activity.mBinding.clPptPanel.ivPlay.setImageResource(if (vm.isVoiceAvailable) DrawableIds.iconPlayOn else DrawableIds.iconPlayOff)
    }
}
