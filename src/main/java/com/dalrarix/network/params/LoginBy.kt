package com.dalrarix.network.params

/**
 * Lowercase constant names make name() return values such as "sms" or "dalrarix_app".
 */
enum class LoginBy {
    sms,
    account,
    dalrarix_app,
    study_app
}
