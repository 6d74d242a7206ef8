/*
 * Holds one knowledge-base record from the server, serializable so it can be passed whole, and
 * derives two values from its fields: whether sharing is switched on but not active, and the URL
 * of a thumbnail of the cover.
 */
package com.dalrarix.network.params

import config.UrlConfig
import com.dalrarix.framework.utils.MmkvStore
import java.io.Serializable

/**
 * 知识库数据
 * field：
 * -description        String               Topic Description
 */
class TopicResp : Serializable {
    var byUser: String = ""
    val collect: Boolean = false
    val createTime: String = ""
    val deleteStatus: Int = 0
    var description: String = ""
    var dirRootId: String = ""
    var id: String = ""
    var name: String = ""
    var ownerId: String = ""

    val shareActive: Boolean = false
    val updateTime: String = ""
    var permissionType = 1
    var knowledgeNum: Int = 0

    val questionNum: Int = 0


    val share: Boolean = false //知识库是否可以被分享（查看状态）
    val coverUrl: String? = null
    val coverId: String? = null
    val coverPosition: Any? = null

    /**
     * This is true only when share is on and shareActive is off. For example, share=true with
     * shareActive=false gives true.
     */
    val shareInvalid: Boolean get() = share && !shareActive

    val thumbnailUrl: String
        get() {
            // The stored flag is read on every access, with true as the fallback. The == true
            // check picks "knowledge" only for an explicit true, and "topic" otherwise.
            val isNewVersionTopic = MmkvStore.get("isNewVersionTopic", true) == true
            return "${UrlConfig.host("files.docs-host.example")}/api/${if (isNewVersionTopic) "knowledge" else "topic"}/$id/cover-image?imgId=$coverId&thumbnail=true"
        }
}
