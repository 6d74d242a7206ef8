/*
 * Holds a server reply with data and status codes, a message and optional error fields.
 */
package com.dalrarix.network.model

data class PdfResponse(
    val data: Int,
    val code: Int,
    val msg: String,
    val errCode: Int = 0,
    val errMsg: String = "",
    var realIp: String = "",
)
