/*
 * Keeps only a conversation's id, owning topic id and creation time.
 */
package com.dalrarix.network.params

data class ConversationEntity(
    val id: String,
    val topicId: String,
    val createTime: String,
)
