/*
 * Feeds the playing flow, debounced by 500 ms, into a PlayStateCollector; run suspends for as long
 * as collection continues.
 */
package com.dalrarix.main.ui

import com.dalrarix.common.viewmodel.PptViewModel
import kotlinx.coroutines.flow.debounce

class ShowPptPlayerBarBlock(
    private val viewModel: PptViewModel,
    private val activity: LearnMainActivity
) {
    suspend fun run() {
        viewModel.playingFlow
            .debounce(500)
            .collect(PlayStateCollector(activity, viewModel))
    }
}
