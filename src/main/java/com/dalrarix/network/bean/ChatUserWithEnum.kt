/*
 * Chat participant record whose role is typed as the UserRole enum.
 */
package com.dalrarix.network.bean

data class ChatUserWithEnum(
    val id: String,
    val name: String,
    val avatar: String,
    val role: UserRole // 使用枚举类型
)
