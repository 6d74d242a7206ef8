/*
 * Carries an action plus an optional name, creation time and redacted key, each defaulting to
 * null.
 */
package com.dalrarix.network.params

data class CreateApiReq(
    val action: String,
    val name: String? = null,
    val createdAt: Long? = null,
    val redactedKey: String? = null
)
