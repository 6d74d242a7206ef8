/*
 * On a true value, opens a TopicCreateDialog for the view model's topic. Its callback reloads the
 * folder named by folderId so the list shows the change.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.main.ui.dialog.TopicCreateDialog
import kotlinx.coroutines.flow.FlowCollector

class TopicDialogCollector(private val fragment: KnowledgeBaseV2Fragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onTopicChanged(value)
    }

    private suspend fun onTopicChanged(value: Boolean) {
        // requireActivity throws when the fragment is detached.
        if (value) {
            // the two parameters before the callback keep their defaults
            TopicCreateDialog(
                fragment.requireActivity(),
                2,
                fragment.mViewModel.topic
            ) {
                fragment.mViewModel.loadFolder(fragment.folderId)
            }.createAndShow()
        }
    }
}
