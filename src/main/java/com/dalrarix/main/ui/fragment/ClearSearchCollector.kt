/*
 * Empties the bookshelf search field for each collected flag other than 2, and does nothing while
 * the fragment has no binding.
 */
package com.dalrarix.main.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class ClearSearchCollector(private val fragment: BookshelfFragment) : FlowCollector<Int> {
    override suspend fun emit(flag: Int) {
        val binding = fragment.binding
        val etSearch = binding?.clSearch?.etSearch
        if (etSearch != null && flag != 2) {
            val text = etSearch.getText()?.toString().orEmpty()
            // Avoids a redundant setText when the field is already empty.
            if (text.length > 0) {
                etSearch.setText("")
            }
        }
    }
}
