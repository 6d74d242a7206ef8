/*
 * Sends each non-empty query string to the search view model. Empty strings are ignored.
 */
package com.dalrarix.main.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

class QueryCollector(val fragment: SearchInfoFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.length > 0) {
            fragment.searchViewModel.updateQuery(value)
        }
    }
}
