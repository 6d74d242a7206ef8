package com.dalrarix.network.params

/**
 *  专题问答的请求参数
 */
data class SendTopicQaReq(
    val topicId: String,// 专题ID
    val content: String,// 提交问题
    val replyId: String? = null // 回复的ID
)
