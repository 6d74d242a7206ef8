/*
 * Groups nineteen mutable, non-null fields into one data class; the constructor requires every
 * one, and each can be reassigned later.
 */
package com.dalrarix.network.model

/**
 * Only captchaType, pointJson and token are String and result is Boolean; the rest are Any, so
 * they accept any non-null value.
 */
data class RepData (

    var browserInfo: Any,
    var captchaFontSize: Any,
    var captchaFontType: Any,
    var captchaId: Any,
    var captchaOriginalPath: Any,
    var captchaType: String,
    var captchaVerification: Any,
    var clientUid: Any,
    var jigsawImageBase64: Any,
    var originalImageBase64: Any,
    var point: Any,
    var pointJson: String,
    var pointList: Any,
    var projectCode: Any,
    var result: Boolean,
    var secretKey: Any,
    var token: String,
    var ts: Any,
    var wordList: Any

)
