/*
 * Holds a typed loading value and a mutable flag marking it as sent.
 */
package com.dalrarix.network.params

data class PptLoadingMessage(
    val type: String,
    val value: String,
    var hasSent: Boolean = false // 是否已发送
)
