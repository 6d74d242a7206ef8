package com.dalrarix.network.params

/**
 * 主题订阅状态
 */
data class SubscriptionStatusData(
    val subscribed: Boolean,
    val owner: Boolean,
    val cooperator: Boolean,
    val trial: Boolean,
    val chargeable: Boolean,
    val subscriptionCount : Int,
    val hasSubscribers : Boolean,
    val subscribedActive : Boolean,
)
