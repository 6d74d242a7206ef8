package com.dalrarix.network.params

/**
 * 主题订阅用户列表
 */
data class SubscriptionUserContentData(
    val content: List<SubscriptionUserData>?,
)
