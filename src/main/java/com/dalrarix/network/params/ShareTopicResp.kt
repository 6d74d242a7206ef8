/*
 * Carries sharing state as mostly mutable flags, while url and owner can only be changed from
 * inside the class.
 */
package com.dalrarix.network.params

import config.UrlConfig

class ShareTopicResp {
    var url: String? = null
        private set
    val id: String = ""
    /**
     * Recomputed on every read from the configured host plus url, or a fixed fallback path when
     * url is null or empty.
     */
    val fullUrl: String
        get() {
            return UrlConfig.host("search.example").plus(
                if (url.isNullOrEmpty())
                    "/..."
                else url
            )
        }
    var needVerifyPassword = false
    var password: String? = null
    var active = false
    var canEdit = false
    var canDownload = false
    var hideLeftMenu = false
    var noLoginCanVisit = false
    var closeFilePermission = false
    var owner = false
        private set
}
