/*
 * When a non-empty list arrives while relations are ready, sends it to the fragment as a
 * relationInit message and then clears the view model's player update flow.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.common.model.BaseH5Req
import kotlinx.coroutines.flow.FlowCollector

internal class RelationInitCollector(
    private val fragment: SearchInfoFragment,
) : FlowCollector<List<BaseH5Req>> {
    override suspend fun emit(value: List<BaseH5Req>) {
        if (value.isNotEmpty() && fragment.searchViewModel.isRelationReady()) {
            fragment.onThinkMessage(BaseH5Req("relationInit", value))
            fragment.searchViewModel.playerUpdateFlow.clear()
        }
    }
}
