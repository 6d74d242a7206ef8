/*
 * Forwards a single call to stop the activity's view-model playback.
 */
package com.dalrarix.main.ui.activity

internal class PptCancelPlaybackCoroutine(private val activity: MetaPptActivity) {
    fun run() {
        activity.mViewModel.cancelPlayback()
    }
}
