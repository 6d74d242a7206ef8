package com.dalrarix.main.editor.easyinteract

/**
 * Carries a typed value together with its type name and an optional id.
 */
data class Message<out T>(
    val type: String,
    val value: T,
    val id: String?
)
