/*
 * Passes the child of each emitted think node to the fragment's think card. Nodes whose child is
 * null are skipped.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.ThinKNodeData
import kotlinx.coroutines.flow.FlowCollector

class ChildNodeCollector(val fragment: SearchInfoFragment) :
    FlowCollector<ThinKNodeData> {
    override suspend fun emit(childNode: ThinKNodeData) {
        childNode.child?.let {
            fragment.bindThinkCard(it)
        }
    }
}
