/*
 * Holds one user's subscription to a topic, with optional end time, topic name and paid amount,
 * and resolves the user's avatar address.
 */
package com.dalrarix.network.params

import config.UrlConfig
import com.dalrarix.framework.ext.startWithHttp

data class SubscriptionUserData(
    val id: String,
    val topicId: String,
    val userId: String,
    val startTime: String,
    val endTime: String?,
    val status: String,
    val topicName: String?,
    val userName: String,
    val userHeadImgUrl: String,
    val paidAmount: String?,
) {
    /**
     * Recomputed on each read: a value passing startWithHttp is kept; any other is prefixed with
     * UrlConfig.host's result.
     */
    val avatarUrl: String get() = if (userHeadImgUrl.startWithHttp()) userHeadImgUrl else UrlConfig.host("app.example") + userHeadImgUrl
}
