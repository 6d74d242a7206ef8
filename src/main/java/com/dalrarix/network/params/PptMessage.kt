/*
 * Wraps one message text with a mutable flag marking it as sent.
 */
package com.dalrarix.network.params

data class PptMessage(
    val message: String,
    var hasSent: Boolean = false // 是否已发送
)
