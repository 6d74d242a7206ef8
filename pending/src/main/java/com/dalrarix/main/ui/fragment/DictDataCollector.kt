/*
 * Passes each dictionary result emitted by a flow straight to the fragment's onDictDataResult,
 * adding no handling of its own.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.CommonDataBean
import com.dalrarix.network.params.DictData
import kotlinx.coroutines.flow.FlowCollector

class DictDataCollector(
    private val fragment: SearchInfoFragment) : FlowCollector<CommonDataBean<DictData>> {
    
    override suspend fun emit(value: CommonDataBean<DictData>) {
        onDictData(value)
    }

    private fun onDictData(bean: CommonDataBean<DictData>) {
        fragment.onDictDataResult(bean)
    }
}
