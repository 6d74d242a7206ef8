/*
 * Response envelope with numeric result, message, request id and a DxLoginResultData payload.
 */
package com.dalrarix.network.bean

data class DxLoginResult(
    var `data`: DxLoginResultData,
    var msg: String,
    var reqId: String,
    var result: Int
)
