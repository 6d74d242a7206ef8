/*
 * Reloads the bookshelf list on every emission and ignores the emitted string's value.
 */
package com.dalrarix.main.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshCollector(private val fragment: BookshelfFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.refreshList()
    }
}
