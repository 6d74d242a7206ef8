package com.dalrarix.network.params

/**
 * 搜索分享的请求参数
 *
 */
data class SearchV2ShareReq(
    val leafNodeId: String //消息的最后一条子节点ID
)
