/*
 * Bundles a User, held as token, with its UserResult. Only these two count in equals and copy,
 * because isInit, timeStamp and projectId are fixed body properties.
 */
package com.dalrarix.network.bean

import com.dalrarix.network.model.User
import com.dalrarix.network.model.UserResult

data class AccountWrapper(
    val token: User,
    val userInfo: UserResult) {
    val isInit = true
    val timeStamp = ""
    val projectId = ""
}
