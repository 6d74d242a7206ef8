/*
 * Forwards each emitted pair of a string and a bookshelf response to the fragment's load handler
 * unchanged.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.model.BookshelfResp
import kotlinx.coroutines.flow.FlowCollector

internal class SearchResultCollector(private val fragment: BookshelfFragment) : FlowCollector<Pair<String, BookshelfResp>> {
    override suspend fun emit(value: Pair<String, BookshelfResp>) {
        fragment.onBookshelfLoaded(value)
    }
}
