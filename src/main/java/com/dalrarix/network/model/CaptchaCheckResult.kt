/*
 * Holds a captcha check response: code, a RepData payload, a nullable message and a success flag.
 */
package com.dalrarix.network.model

data class CaptchaCheckResult(
    var repCode: String,
    var repData: RepData,
    var repMsg: String?,
    var success: Boolean
)
