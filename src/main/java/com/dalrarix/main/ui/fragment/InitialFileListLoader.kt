/*
 * Emits the fragment's current items list on selectedFilesFlow, suspending until the emit
 * completes.
 */
package com.dalrarix.main.ui.fragment

class InitialFileListLoader(private val fragment: KnowledgeBaseV2Fragment) {
    suspend fun loadInitialFiles() {
        fragment.mViewModel.selectedFilesFlow.emit(fragment.items)
    }
}
