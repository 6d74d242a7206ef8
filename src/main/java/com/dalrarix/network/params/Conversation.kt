/*
 * Holds a conversation's fields and can shrink it to a topic-linked entity.
 */
package com.dalrarix.network.params

data class Conversation(
    val id: String,
    val title: String,
    val uid: String,
    val sourceId: String,
    val sourceType: Int,
    val createTime: String,
    val updateTime: String,
    val deleted: Boolean,
    val rootMessageId : String,
    val currentLeafId : String,
) {
    /**
     * Keeps only id and createTime, adding the caller's topicId.
     */
    fun asEntity(topicId: String): ConversationEntity {
        return ConversationEntity(id, topicId, createTime)
    }
}
