/*
 * Login outcome fields, each nullable and none given a default.
 */
package com.dalrarix.network.model

data class LoginResult(
    val nickname: String?,
    val sid: String?,
    val uid: String?,
    val shoudContinueSignup: Boolean?
)
