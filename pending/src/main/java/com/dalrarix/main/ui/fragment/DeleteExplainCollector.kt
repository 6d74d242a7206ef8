/*
 * Handles a request to delete an explain entry: it marks the fragment as requesting, records the
 * index, drops the matching extra box and re-renders the answer built from its accumulated chunks.
 */
package com.dalrarix.main.ui.fragment

import kotlinx.coroutines.flow.FlowCollector
import log.LogUtil

class DeleteExplainCollector(
    private val fragment: SearchInfoFragment) : FlowCollector<Pair<Int, String>> {
    
    override suspend fun emit(value: Pair<Int, String>) {
        onDeleteExplain(value)
    }

    private fun onDeleteExplain(pair: Pair<Int, String>) {
        val currentIndex = pair.first
        val currentLinkId = pair.second
        fragment.isRequesting = true
        fragment.selectedIndex = currentIndex
        LogUtil.debug("delete explain index=$currentIndex")
        // Only the first box whose id equals the link id is removed; when none matches, the answer
        // is still rebuilt.
        val extraBox = fragment.searchViewModel.extraBoxes.firstOrNull { it.id == currentLinkId }
        if (extraBox != null) {
            fragment.searchViewModel.extraBoxes.remove(extraBox)
        }
        val sb = StringBuilder()
        fragment.searchViewModel.getAnswerChunks().value?.forEach {
            sb.append(it)
        }
        // The text is joined before resetAnswer so the reload has the full answer; a null chunk
        // list yields an empty string.
        fragment.searchViewModel.resetAnswer()
        fragment.loadAnswer(sb.toString(), true)
    }
}
