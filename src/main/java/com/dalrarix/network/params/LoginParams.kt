/*
 * Login request fields: login_by is required, all others default to null.
 */
package com.dalrarix.network.params

data class LoginParams(
    var login_by: LoginBy,
    var phone: String? = null,
    var sms_code: Int? = null,
    var account: String? = null,
    var pwd: String? = null,
    var code: String? = null,
)
