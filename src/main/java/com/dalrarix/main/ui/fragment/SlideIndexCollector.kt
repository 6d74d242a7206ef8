/*
 * Reacts to a selected reference index by highlighting that reference in the markdown view and
 * publishing the selection, tagged with the current page, on the detail view model's flow.
 */
package com.dalrarix.main.ui.fragment

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import log.LogUtil

class SlideIndexCollector(
    private val fragment: SearchInfoFragment) : FlowCollector<Int> {
    
    override suspend fun emit(value: Int) {
        slideToIndex(value)
    }

    private suspend fun slideToIndex(currentIndex: Int) {
        // An out-of-range index gives null, so nothing is highlighted or emitted and the index is
        // only logged.
        val currentLink = fragment.searchViewModel.getReferenceIndexList().getOrNull(currentIndex)
        if (currentLink != null) {
            var js = "selectReferenceByIndex($currentIndex)"
            // Explain entries are selected by passing the whole link object as JSON; other types
            // are selected by index.
            if (currentLink.type == "explain") {
                js = "selectExplain(${Gson().toJson(currentLink)})"
                fragment.searchInfoBinding?.markdownView?.evaluateJavascript(js.trimIndent(), null)
            } else {
                fragment.searchInfoBinding?.markdownView?.evaluateJavascript(js.trimIndent(), null)
            }
            // This emit suspends, which is why slideToIndex is a suspend function.
            fragment.detailViewModel.getReferenceSelectFlow().emit(Pair(fragment.currentPage, currentLink.link))
        }
        LogUtil.debug("slide to index=$currentIndex")
    }
}
