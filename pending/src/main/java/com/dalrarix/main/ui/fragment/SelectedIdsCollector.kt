/*
 * On a true value, passes the ids of all currently selected files to the view model's
 * deleteTopicFile.
 */
package com.dalrarix.main.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

private class SelectedIdsCollector(private val fragment: KnowledgeBaseFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.viewModel.deleteTopicFile(fragment.selectedFiles.map { it.id })
        }
    }
}
