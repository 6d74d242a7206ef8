package com.dalrarix.main.ui.fragment

import kotlinx.coroutines.CoroutineScope

/**
 * Pushes the fragment's current page into the detail view model's currentPageFlow whenever the block
 * runs.
 */
class CountSyncCoroutine(private val fragment: SearchInfoFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        fragment.detailViewModel.currentPageFlow.emit(fragment.currentPage)
    }
}
