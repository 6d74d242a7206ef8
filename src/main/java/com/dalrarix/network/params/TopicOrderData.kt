/*
 * Immutable order record with payment URL, order number, Long creation time and topic id.
 */
package com.dalrarix.network.params

data class TopicOrderData(
    val pay_url: String,
    val order_no: String,
    val time_create: Long,
    val detail: String,
    val topic_id: String
)
