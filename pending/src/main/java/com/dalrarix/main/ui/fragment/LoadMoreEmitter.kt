/*
 * Sends the files the adapter currently holds into the view model's pendingFiles flow.
 */
package com.dalrarix.main.ui.fragment

private class LoadMoreEmitter(private val fragment: KnowledgeBaseFragment) {
    suspend fun run() {
        fragment.viewModel.pendingFiles.emit(fragment.adapter.files)
    }
}
