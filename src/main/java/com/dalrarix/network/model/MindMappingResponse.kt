/*
 * Response holder with nullable data, a code and message, defaulted error fields and a mutable
 * realIp.
 */
package com.dalrarix.network.model

data class MindMappingResponse(
    val data: String?,
    val code: Int,
    val msg: String,
    val errCode: Int = 0, /*错误码*/
    val errMsg: String = "", /*错误提示*/
    var realIp: String = ""
)
