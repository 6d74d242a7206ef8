/*
 * Serializable file or folder entry that also carries client-side upload, progress and selection
 * state. When a topic is attached, the entry acts as a knowledge-base item, and idWrapper and
 * nameWrapper prefer the topic's dirRootId and name over id and fileName.
 */
package com.dalrarix.network.params

import java.io.Serializable

/**
 * 文件内容信息
 */
class FileContent : Serializable {

    var id: String = ""
    var fileName: String = ""
    var createTime: String? = ""
    var updateTime: String? = ""
    val parentId: String = ""
    var contentType: String = ""
    var size: Long = 0
    val ownerId: String = ""

    //文件对应的云盘id
    var fileId: String? = null

    //文档从哪（一）页开始解析
    var page: Int = 1

    //文件夹文件返回
    var folder: Boolean = false

    //是否是团队文件
    var teamFile: Boolean = false

    //是否锁定（文件夹和文件都有这个字段）
    var locked: Boolean = false

    //解析到第（几）页文件（一）
    var lastPage: Int? = null

    //用于上传中使用的uuid
    var uuid: String? = ""

    /**
     * Falls back to id when topic is null or its dirRootId is null.
     */
    val idWrapper: String get() {
        return topic?.dirRootId ?: id
    }

    val nameWrapper: String get() {
        return topic?.name ?: fileName
    }

    //是否可用，upload success,binding resultId != null
    var resultId: String? = null

    val isPro: Boolean
        get() = contentType == "pro"

    /**
     * Starts at -1 rather than null, though null is also allowed.
     */
    var errCode: Int?=-1


    //是否uploading
    var isUploading: Boolean = false
    var progress: Int = 0
    var progressTask: TaskProgress? = null
    var uploadFailMsg: String? = ""

    //是否选中 select or folderContent jump folder
    var select: Boolean = false
    var sessionId: String? = null
    var originalUrl: String? = null
    var userName: String? = null


    //知识库文档
    var topicId: String = ""
    var topic: TopicSimpleResp? = null
    //是否知识库 or 是否是知识库文件夹
    val isTopic: Boolean
        get() = topic != null

    /**
     * Matches contentType exactly against lowercase extensions, so "MP4" or "video/mp4" returns
     * false.
     */
    fun isVideo(): Boolean {
        //mp4、webm、mpeg、mpg、mov、avi、flv、wmv、3gp
        val videoFormat = listOf("mp4", "webm", "mpeg", "mpg", "mov", "avi", "flv", "wmv", "3gp");
        return videoFormat.contains(contentType)
    }

}
