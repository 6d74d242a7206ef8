/*
 * Carries an access code, an expiry time and an operator type, without an auth code.
 */
package com.dalrarix.network.bean

data class DxPreLoginResultData(
    var accessCode: String,
    var expiredTime: Long,
    var operatorType: String
)
