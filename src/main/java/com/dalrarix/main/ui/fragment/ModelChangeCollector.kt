/*
 * Collects search type strings and stops the PPT explanation when an emitted type differs from the
 * current searchType. An equal type, or a missing PPT view model, does nothing.
 */
package com.dalrarix.main.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class ModelChangeCollector(private val fragment: SearchInfoFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        handleSearchType(value)
    }

    private suspend fun handleSearchType(s: String) {
        if (fragment.searchViewModel.searchType != s) {
            fragment.getPptViewModel()?.stopExplain()
        }
    }
}
