package com.dalrarix.network.params

/**
 * 专题分享的扩展参数
 *
 */
data class ShareTopicExtraReq(
    val closeFilePermission: Boolean?,
    val canDownload: Boolean?,
    val noLoginCanVisit: Boolean?,
    val needVerifyPassword: Boolean?,
    val password: String?
)
