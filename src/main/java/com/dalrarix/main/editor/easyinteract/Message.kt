package com.dalrarix.main.editor.easyinteract

/**
 * id is nullable; sendMessageWithValue always fills it.
 */
data class Message<T>(
    val type: String,
    val value: T,
    val id: String?
)
