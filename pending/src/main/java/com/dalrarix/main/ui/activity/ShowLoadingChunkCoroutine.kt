/*
 * Suspends while emitting true to the view model's isShareEnabled flow.
 */
package com.dalrarix.main.ui.activity

internal class ShowLoadingChunkCoroutine(
    private val activity: FileListActivity,
) {
    suspend operator fun invoke() {
        activity.viewModel.isShareEnabled.emit(true)
    }
}
