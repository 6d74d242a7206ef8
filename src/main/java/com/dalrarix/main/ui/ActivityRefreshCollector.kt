/*
 * Flow collector that calls the activity's observeLogin once for every Unit emitted; the value
 * itself carries no data and is ignored.
 */
package com.dalrarix.main.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * 收到事件后调用 observeLogin
 */
internal class ActivityRefreshCollector(
    private val activity: com.dalrarix.main.ui.MainNewActivity,
) : FlowCollector<kotlin.Unit> {
    suspend fun collect(x: kotlin.Unit) {
        activity.observeLogin()
    }

    override suspend fun emit(value: kotlin.Unit) {
        collect(value)
    }
}
