/*
 * Describes a chat participant and resolves an avatar address it can display.
 */
package com.dalrarix.network.bean

import config.UrlConfig
import com.dalrarix.framework.ext.startWithHttp

data class ChatUser(
    val id: String,
    val name: String,
    val avatar: String,
    val role: String
) {

    val avatarUrl: String
        get() {
            // Values passing startWithHttp or starting with data:image are returned unchanged;
            // anything else is appended to the UrlConfig host.
            return if (avatar.startWithHttp() || avatar.startsWith("data:image")) {
                avatar
            } else {
                "${UrlConfig.host("app.example")}${avatar}"
            }
        }
}
