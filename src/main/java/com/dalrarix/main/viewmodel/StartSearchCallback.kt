/*
 * Forwards just the query to SearchViewModel.startSearch, flagged as started from a stream, not a
 * new session and not a re-search.
 */
package com.dalrarix.main.viewmodel

import com.dalrarix.network.base.StreamApi

class StartSearchCallback(private val viewModel: SearchViewModel) : (String, StreamApi) -> Unit {

    override fun invoke(query: String, streamApi: StreamApi) {
        viewModel.startSearch(query, isNewSession = false, isReSearch = false, fromStream = true)
    }
}
