/*
 * Holds a captcha payload: two images as Base64 strings, a secretKey, a token and a result flag,
 * with every other field typed Any.
 */
package com.dalrarix.network.model

/**
 * As a data class, its equals and toString cover every field, including secretKey and token.
 */
data class CaptchaGetResultRepData(
    var browserInfo: Any,
    var captchaFontSize: Any,
    var captchaFontType: Any,
    var captchaId: Any,
    var captchaOriginalPath: Any,
    var captchaType: Any,
    var captchaVerification: Any,
    var clientUid: Any,
    var jigsawImageBase64: String,
    var originalImageBase64: String,
    var point: Any,
    var pointJson: Any,
    var pointList: Any,
    var projectCode: Any,
    var result: Boolean,
    var secretKey: String,
    var token: String,
    var ts: Any,
    var wordList: Any
)
