package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted reference item to the fragment's openReference handler.
 */
class ReferenceFlowCollector(private val fragment: SearchInfoFragment) :
	FlowCollector<SearchParams.ReferenceItem> {
	override suspend fun emit(value: SearchParams.ReferenceItem) {
		fragment.openReference(value)
	}
}
