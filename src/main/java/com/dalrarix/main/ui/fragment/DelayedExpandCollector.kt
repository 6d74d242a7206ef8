/*
 * Waits 300 ms, then publishes the fragment's current page as the detail view model's expanded
 * index.
 */
package com.dalrarix.main.ui.fragment

import kotlinx.coroutines.delay

internal class DelayedExpandCollector(private val fragment: SearchInfoFragment) {
    suspend fun run() {
        delay(300L)
        fragment.detailViewModel.getExpandedIndex().value = fragment.currentPage
    }
}
