/*
 * Holds a captcha fetch response whose payload is CaptchaGetResultRepData, with an untyped repMsg.
 */
package com.dalrarix.network.model

data class CaptchaGetResult(
    var repCode: String,
    var repData: CaptchaGetResultRepData,
    var repMsg: Any,
    var success: Boolean
)
