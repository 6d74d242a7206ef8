package com.dalrarix.network.params

/**
 * A notification record with a read flag, a credit amount and its creation time as text.
 */
data class Notification(
    val id:String,
    val messageType:String,
    val title:String,
    val content:String,
    val isRead:Boolean,
    val creditAmount:Int,
    val createdTime:String
)
