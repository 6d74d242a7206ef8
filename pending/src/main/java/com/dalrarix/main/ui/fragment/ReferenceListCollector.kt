/*
 * Collects reference lists from a flow and ignores empty ones. For a non-empty list it leaves the
 * loading state, shows the sidebar and image row, and unchecks the image switch. It also turns off
 * auto scroll and loads the references into the outline adapter as image infos.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.ext.show
import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.flow.FlowCollector

class ReferenceListCollector(private val fragment: SearchInfoFragment) : FlowCollector<List<SearchParams.ReferenceItem>> {

    override suspend fun emit(value: List<SearchParams.ReferenceItem>) {
        updateReferenceList(value)
    }

    private suspend fun updateReferenceList(referencesList: List<SearchParams.ReferenceItem>) {
        if (referencesList.isEmpty()) {
            return
        }
        fragment.searchViewModel.setShowSidebar(true)
        fragment.isLoading = false
        fragment.onReferenceListLoaded()
        // The binding may be null; the two view steps are then skipped and the rest still runs.
        SearchInfoFragment.getSearchInfoBinding(fragment)?.rvImg?.show()
        SearchInfoFragment.getSearchInfoBinding(fragment)?.layoutAnswerStatus?.imageSwtich?.isChecked = false
        fragment.searchViewModel.setAutoScroll(false)
        fragment.outlineAdapter.setData(referencesList.map { it.toImageInfo() })
    }
}
