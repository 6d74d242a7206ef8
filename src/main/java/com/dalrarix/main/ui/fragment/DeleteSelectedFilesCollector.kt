/*
 * Each true value asks the view model to delete the files whose ids are in the fragment's current
 * selection. False does nothing.
 */
package com.dalrarix.main.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

class DeleteSelectedFilesCollector(private val fragment: KnowledgeBaseV2Fragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        deleteSelectedFiles(value)
    }

    private suspend fun deleteSelectedFiles(value: Boolean) {
        if (value) {
            fragment.mViewModel.deleteTopicFile(fragment.items.map { it.id })
        }
    }
}
