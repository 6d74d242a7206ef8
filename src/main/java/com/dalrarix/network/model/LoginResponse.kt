/*
 * Login reply fields; only realIp can change after construction.
 */
package com.dalrarix.network.model

data class LoginResponse(
    val data: Boolean?,
    val code: Int,
    val msg: String,
    val errCode: Int = 0,
    val errMsg: String = "",
    var realIp: String = ""
)
