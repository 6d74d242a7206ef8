/*
 * Collects the playing flow into the play icon collector, passing a value only after 500 ms
 * without a newer one, and suspends until cancelled or the flow ends.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.viewmodel.PptViewModel
import kotlinx.coroutines.flow.debounce

internal suspend fun playIconSyncJob(vm: PptViewModel, activity: MetaPdfActivity) {
    vm.playingFlow
        .debounce(500) // 防抖
        .collect(PlayIconCollector(activity, vm))
}
