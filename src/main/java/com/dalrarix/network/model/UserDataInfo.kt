/*
 * Wraps a response's errCode and errMsg, a nullable UserData payload, and optional access-token
 * code and message.
 */
package com.dalrarix.network.model

data class UserDataInfo(
    val errCode: Int,
    val errMsg: String,
    val data: UserData?,        // 正常时的数据
    val accessTokenCode: String?,
    val accessTokenMsg: String?
)
