/*
 * Emits the fragment's current items list on selectedFilesFlow, suspending until the emit
 * completes.
 */
package com.dalrarix.main.ui.fragment

class SyncFilesCoroutine(private val fragment: KnowledgeBaseV2Fragment) {
    suspend fun syncFiles() {
        fragment.mViewModel.selectedFilesFlow.emit(fragment.items)
    }
}
