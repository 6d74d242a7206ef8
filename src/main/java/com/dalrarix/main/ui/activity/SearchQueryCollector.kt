/*
 * Collects query strings and, for each non-empty one, starts a search inside requireLogin's
 * callback; empty strings are ignored.
 */
package com.dalrarix.main.ui.activity

import kotlinx.coroutines.flow.FlowCollector

class SearchQueryCollector(private val activity: SearchResultActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        handleQuery(value)
    }

    private fun handleQuery(query: String) {
        if (query.length > 0) {
            activity.requireLogin {
                activity.startSearch(query)
            }
        }
    }
}
