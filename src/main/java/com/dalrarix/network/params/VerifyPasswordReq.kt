/*
 * Immutable data class with id and pwd strings plus an optional shareKey that defaults to null.
 */
package com.dalrarix.network.params

data class VerifyPasswordReq(
    val id:String,
    val pwd:String,
    val shareKey:String? = null
)
