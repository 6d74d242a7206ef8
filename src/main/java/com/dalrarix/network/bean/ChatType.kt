package com.dalrarix.network.bean

/**
 * Marks a chat entry as either a top-level question or a reply.
 */
enum class ChatType {
    QUESTION, // 问题类型
    REPLY     // 回复类型
}
