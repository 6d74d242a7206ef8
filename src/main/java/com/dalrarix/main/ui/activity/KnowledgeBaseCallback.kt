/*
 * Callback that forwards a chosen KnowledgeBase to the activity's collectToTopic, together with
 * the message and position captured at construction.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.bean.SearchMessage
import com.dalrarix.network.params.KnowledgeBase

private class KnowledgeBaseCallback(
    private val activity: SearchChatActivity,
    private val message: SearchMessage,
    private val position: Int
) : Function1<KnowledgeBase, Unit> {
    override fun invoke(it: KnowledgeBase) {
        activity.collectToTopic(message, it, position)
    }
}
