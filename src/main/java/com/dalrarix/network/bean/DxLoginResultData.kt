/*
 * Carries access and auth codes, an expiry time and an operator type.
 */
package com.dalrarix.network.bean

data class DxLoginResultData(
    var accessCode: String,
    var authCode: String,
    var expiredTime: Long,
    var operatorType: String
)
