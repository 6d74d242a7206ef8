/*
 * Pauses 500 ms, then seeks the activity's view model to page 0 without explanation.
 */
package com.dalrarix.main.ui.activity

import kotlinx.coroutines.delay

internal class PptDelayedReplayCoroutine(private val activity: MetaPptActivity) {
    suspend fun run() {
        delay(500)
        activity.mViewModel.seekToPage(0, isExplain = false)
    }
}
