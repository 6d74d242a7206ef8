/*
 * Callable as () -> Unit; each call queries the topic file list again for the fragment's folderId,
 * passing null.
 */
package com.dalrarix.main.ui.fragment

class RefreshActionLambda(
    private val fragment: KnowledgeBaseV2Fragment
) : () -> Unit {
    override fun invoke() {
        refreshKnowledge()
    }

    private fun refreshKnowledge() {
        fragment.mViewModel.queryTopicFileListV2(fragment.folderId, null)
    }

}
