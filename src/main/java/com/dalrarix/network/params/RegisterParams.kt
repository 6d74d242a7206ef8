/*
 * Registration request: chosen interests, an invite code and an optional method.
 */
package com.dalrarix.network.params

data class RegisterParams(
    val interest: Array<String>,
    val invite_code: String,
    val method : String? = null
)
