/*
 * Forwards each cover info value collected from a flow to the fragment, which builds the cover
 * binding from it.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.flow.FlowCollector

internal class CoverInfoCollector(
    private val fragment: SearchInfoFragment,
) : FlowCollector<SearchParams.CoverInfo> {
    override suspend fun emit(value: SearchParams.CoverInfo) {
        fragment.buildCoverBinding(value)
    }
}
