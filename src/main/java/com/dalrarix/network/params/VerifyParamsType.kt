/*
 * Five constants with the same names and order as VerifyCodeType, yet a separate type that does
 * not convert to it.
 */
package com.dalrarix.network.params

enum class VerifyParamsType {
    login_sms,
    signup,
    sms,
    unlock,
    new_email
}
