/*
 * Dismisses the activity's loading indicator on every emitted state, whether the value is true or
 * false.
 */
package com.dalrarix.main.ui.activity

import kotlinx.coroutines.flow.FlowCollector

/**
 * 加载状态收集器
 * 收到加载状态后关闭加载
 */
class LoadingStateCollector(private val activity: MetaPptActivity) : FlowCollector<Boolean> {
    /**
     * 收集加载状态
     * @param value 加载状态值
     */
    override suspend fun emit(value: Boolean) {
        activity.dismissLoading()
    }
}
