/*
 * Collects the play-state flow, debounced by 500 ms, into PlayIconCollector, and suspends for as
 * long as the flow runs.
 */
package com.dalrarix.main.ui

import com.dalrarix.common.viewmodel.PptViewModel
import kotlinx.coroutines.flow.debounce

internal suspend fun MainNewActivity.showPptPlayerBar(viewModel: PptViewModel) {
    viewModel.playingFlow.debounce(500).collect(
        collector = PlayIconCollector(this, viewModel)
    )
}
