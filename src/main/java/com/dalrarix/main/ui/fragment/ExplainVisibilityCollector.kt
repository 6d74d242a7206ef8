/*
 * Applies loading-state changes from a flow to the fragment, but only for events aimed at its
 * current page or broadcast with page 0.
 */
package com.dalrarix.main.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

class ExplainVisibilityCollector(
    private val fragment: SearchInfoFragment) : FlowCollector<Pair<Int, Boolean>> {
    
    override suspend fun emit(value: Pair<Int, Boolean>) {
        onExplainVisibility(value)
    }

    // Page 0 applies to every page.
    private fun onExplainVisibility(pair: Pair<Int, Boolean>) {
        // For example, (2, true) arriving while the fragment is on page 3 is ignored, but (0,
        // true) applies.
        if (fragment.currentPage == pair.first || pair.first == 0) {
            fragment.setLoadingState(pair.second)
        }
    }
}
