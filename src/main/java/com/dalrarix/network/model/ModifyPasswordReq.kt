/*
 * Request body carrying a single password string, pwd.
 */
package com.dalrarix.network.model

data class ModifyPasswordReq(
    val pwd: String
)
