/*
 * Collects (index, reference info) pairs and passes both, unfiltered, to the activity so it
 * scrolls to that reference; first is the index and second is the info.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.flow.FlowCollector

private class ReferenceIndexCollector(private val activity: SearchResultActivity) : FlowCollector<Pair<Int, SearchParams.ReferenceIndexInfo>> {

    override suspend fun emit(value: Pair<Int, SearchParams.ReferenceIndexInfo>) {
        // 引用相关处理逻辑
        handleReferenceIndex(value)
    }

    private fun handleReferenceIndex(it: Pair<Int, SearchParams.ReferenceIndexInfo>) {
        activity.scrollToReference(it.first, it.second)
    }
}
