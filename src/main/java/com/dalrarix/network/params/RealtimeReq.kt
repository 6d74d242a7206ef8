/*
 * Request for a realtime query. The sourceType defaults to CONVERSATION.
 */
package com.dalrarix.network.params

data class RealtimeReq(
    val query: String,
    val sourceId: String,
    val sourceType: String = "CONVERSATION"
)
