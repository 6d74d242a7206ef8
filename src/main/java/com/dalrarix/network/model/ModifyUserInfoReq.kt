/*
 * Request keyed by uid; every other profile field is optional and defaults to null.
 */
package com.dalrarix.network.model

data class ModifyUserInfoReq(
    val uid: String,
    val headimgurl: String? = null,
    val nickname: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val description: String? = null
)
