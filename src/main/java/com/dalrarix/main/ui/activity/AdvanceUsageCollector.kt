/*
 * Forwards every advance-usage value a flow emits, including null, straight to the activity's
 * updateAdvanceUsage so the screen reflects the latest usage.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.flow.FlowCollector

// 用量流收集器
class AdvanceUsageCollector(val activity: ImageOptionsActivity) : FlowCollector<SearchParams.AdvanceUsage?> {
    override suspend fun emit(value: SearchParams.AdvanceUsage?) {
        activity.updateAdvanceUsage(value)
    }
}
