/*
 * Turns a stored share ID into a URL.
 */
package com.dalrarix.network.params

import config.UrlConfig

/**
 *  关于Share数据定义
 *
 */
class ShareHtmlData {
    var shareId: String? = null// 结合成URL可直接打开的网址
    fun getShareUrl(): String {
        // A null shareId ends the URL with the text null.
        return "${UrlConfig.host("app.example")}/api/s/$shareId"
    }
}
