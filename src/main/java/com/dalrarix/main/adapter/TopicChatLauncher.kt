/*
 * Looks up the knowledge entry for rootId and opens TopicChatActivity for it with the given file
 * reference, using the content view's context; launch must run in a coroutine, and a null lookup
 * result passes an empty id.
 */
package com.dalrarix.main.adapter

import com.dalrarix.main.ui.activity.TopicChatActivity
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.network.params.SearchParams

class TopicChatLauncher(val rootId: String, val fci: SearchChatAdapter.FullContentInterface, val fileContent: SearchParams.ReferenceItem) {
    suspend fun launch() {
        val data = TopicHelper.getKnowledgeById(rootId)
        fci.getContentView().context.let {
            TopicChatActivity.launch(
                it,
                data?.id ?: "",
                fileContent = fileContent,
            )
        }
    }
}
