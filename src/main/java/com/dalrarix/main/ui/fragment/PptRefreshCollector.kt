/*
 * Collector for any value type that stops and resets the PPT view model on every emission and
 * ignores the value itself.
 */
package com.dalrarix.main.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class PptRefreshCollector<T>(private val fragment: SearchInfoFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        fragment.getPptViewModel()?.stopAndReset()
    }
}
