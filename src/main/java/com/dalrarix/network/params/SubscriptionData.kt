/*
 * Holds one topic subscription record; times, status and paid amount all stay as strings.
 */
package com.dalrarix.network.params

data class SubscriptionData(
    val id: String,
    val topicId: String,
    val userId: String,
    val startTime: String,
    val endTime: String,
    val status: String,
    val topicName: String?,
    val userName: String?,
    val userHeadImgUrl: String?,
    val paidAmount: String,
)
