package com.dalrarix.network.params

/**
 * 搜索划词回复的生成请求参数
 *
 */
data class SearchBoxReq(
    val id: String, //消息的ID
    val type: Int,
    val start: Int,
    val end: Int,
    val selectText: String,
    val sessionId: String, //搜索历史的记录ID
)
