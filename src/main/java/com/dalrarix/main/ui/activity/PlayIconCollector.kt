/*
 * On each emitted value, sets the PPT panel's play icon to the active or inactive drawable. The
 * choice depends on the view model's voice availability at the moment of emission.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.main.DrawableIds
import kotlinx.coroutines.flow.FlowCollector

internal class PlayIconCollector(val activity: MetaPdfActivity, val vm: PptViewModel) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
         updatePlayIcon(value)
    }

    private fun updatePlayIcon(isPlaying: Boolean) {
        activity.mBinding.clPptPanel.ivPlay.setImageResource(
            if (vm.isVoiceAvailable) DrawableIds.pptPlayIconActive else DrawableIds.pptPlayIconInactive
        )
    }
}
