/*
 * Holds one video entry and builds its playable URL from type and videoUrl.
 */
package com.dalrarix.network.params

import config.UrlConfig

/**
 * 视频信息
 */
data class VideoInfo(
    val docId: String,
    val summary: String?,
    val timeline: List<Timeline>?,
    val title: String,
    val type: String,
    val videoId: String,
    val videoUrl: String,
) {
    /**是否 BILI 视频*/
    fun isBiliVideo() = type == "bilibili"

    /**是否视频（B站或私有）*/
    fun isVideo() = type == "bilibili" || type == "private"

    /**视频链接*/
    val videoFullUrl: String get() {
        return (if (isBiliVideo()) "https:" else UrlConfig.host("media.video-site.example")) + videoUrl
    }
}
