/*
 * Minimal notification payload carrying a message type and the related topic id.
 */
package com.dalrarix.network.params

data class NotifyMessage(
    val messageType:String, //通知类型
    val topicId:String //专辑id
)
