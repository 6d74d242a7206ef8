/*
 * Wraps exactly one non-null User in a single-field data class.
 */
package com.dalrarix.network.model

data class UserData(
    val user: User
)
