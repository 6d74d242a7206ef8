/*
 * Pairs a conversation id with a leaf node id in one request.
 */
package com.dalrarix.network.params

data class TopicChatShareReq (
    val conversationId : String,
    val leafNodeId : String
)
