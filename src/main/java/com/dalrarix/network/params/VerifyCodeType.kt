/*
 * Five enum constants, each of whose name property returns its identifier exactly, such as
 * login_sms.
 */
package com.dalrarix.network.params

enum class VerifyCodeType {
    login_sms,
    signup,
    sms,
    unlock,
    new_email
}
