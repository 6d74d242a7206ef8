package com.dalrarix.main.ui.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SearchInfoDelayedIndexPost(
    private val fragment: SearchInfoFragment,
) {

    suspend fun CoroutineScope.run() {
        with(fragment) {
            // currentPage is read after the 300 ms wait, not when the job was launched.
            delay(300)
            detailViewModel.replayPage.postValue(currentPage)
        }
    }

}
