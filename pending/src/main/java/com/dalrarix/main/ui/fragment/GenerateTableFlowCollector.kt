/*
 * Forwards generated-table results to SearchInfoFragment.inflateTableBinding.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.GenerateTableData
import kotlinx.coroutines.flow.FlowCollector

class GenerateTableFlowCollector(private val f: SearchInfoFragment) :
	FlowCollector<GenerateTableData?> {
	override suspend fun emit(value: GenerateTableData?) {
		// A non-null table is inflated only while the sidebar is shown and is otherwise dropped,
		// but null always reaches the fragment.
		if (value != null) {
			if (f.searchViewModel.isShowSidebar) {
				f.inflateTableBinding(value)
			}
		} else {
			f.inflateTableBinding(null)
		}
	}
}
