/*
 * Same envelope shape as DxLoginResult, but its payload type lacks an auth code.
 */
package com.dalrarix.network.bean

data class DxPreLoginResult(
    var `data`: DxPreLoginResultData,
    var msg: String,
    var reqId: String,
    var result: Int
)
