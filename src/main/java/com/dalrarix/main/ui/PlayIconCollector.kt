/*
 * Updates the PPT panel's play icon on each emission. The icon follows viewModel.isVoiceAvailable
 * rather than the emitted Boolean: ic_search_r when it is true, ic_search_h otherwise.
 */
package com.dalrarix.main.ui

import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.main.R
import kotlinx.coroutines.flow.FlowCollector

class PlayIconCollector(
    private val activity: MainNewActivity,
    private val viewModel: PptViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.mBinding.clPptPanel.ivPlay.setImageResource(
            if (viewModel.isVoiceAvailable) R.drawable.ic_search_r else R.drawable.ic_search_h
        )
    }
}
