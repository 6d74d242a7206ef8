/*
 * Serializable set of nullable mode flags, where null means the flag was never set.
 */
package com.dalrarix.network.model

import java.io.Serializable

class ModeStatus : Serializable {
    var parentId: String? = null
    var chatMode: Boolean? = null
    var finish: Boolean? = null
    var video: Boolean? = null
    var videoType: String? = null
    var readMode: Boolean? = null
    var pptMode: Boolean? = null
    var v3: Boolean? = null

    /**
     * 是否是B站视频/专属视频
     */
    fun isVideo(): Boolean {
        // True only when video is exactly true and videoType is one of the two listed values, so a
        // null video gives false.
        return video == true && (videoType == "bilibili" || videoType == "private")
    }
}
