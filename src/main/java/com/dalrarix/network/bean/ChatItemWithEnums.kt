/*
 * Mirrors ChatItem with type as a ChatType enum and a ChatUserWithEnum author, without
 * currentReply.
 */
package com.dalrarix.network.bean

data class ChatItemWithEnums(
    val id: String,
    val type: ChatType, // 枚举类型
    val content: String,
    val replies: List<ChatItemWithEnums>?,
    val replyId: String?,
    val pinned: Boolean,
    val createTime: String,
    val updateTime: String,
    val pinnedTime: String?,
    val chatUser: ChatUserWithEnum
)
