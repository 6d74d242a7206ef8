/*
 * Pushes the fragment's current file selection into the view model's file-list flow.
 */
package com.dalrarix.main.ui.fragment

private class AdapterFilesEmitter(private val fragment: KnowledgeBaseFragment) {
    suspend fun run() {
        fragment.viewModel.fileList.emit(fragment.selectedFiles)
    }
}
