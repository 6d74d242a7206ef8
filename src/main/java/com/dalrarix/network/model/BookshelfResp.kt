/*
 * Models a paged bookshelf listing and its entries as read from JSON, and the annotation on
 * fileMeta shows Gson is used. The outer class holds the paging totals and flags around a list of
 * Content items. A Content item may hold child items of the same type, so entries can nest.
 * WxBookshelfResp groups Content items with a type and a list of ids, and WxFileData is an
 * immutable record of one file.
 */
package com.dalrarix.network.model

import config.UrlConfig
import com.google.gson.annotations.SerializedName

class BookshelfResp{
    class Pageable{
        var offset = 0
        var sort:Sort? = null
        var paged = true
        var unpaged = false
        var pageNumber = 0
        var pageSize = 0
    }
    class Sort{
        var empty = false
        var sorted = false
        var unsorted = false
    }
    class Content{
        var createTime = ""
        var size = 0L
        val fileName:String? = null
        var id = ""
        val fileId:String? = null
        var updateTime:String? = null
        var userName:String? = null
        val contentType:String? = null
        var shareKey:String? = null
        var progress = 0
        var totalPage = 0
        var lastPage = 0
        var chapterId:String? = null
        var thumbImg:String? = null
        var learnProgress:Int? = null
        /**
         * Declared val with a false default, so only deserialization can make it true.
         */
        val folder = false
        var title = ""
        var url = ""
        var author:String? = ""
        var hasPpt:Boolean? = null
        var publish_date:String? = ""
        var isUploading = false
        var isSelect = false

        /**
         * Either JSON key, "fileMeta" or "file_meta", fills this field.
         */
        @SerializedName(value = "fileMeta", alternate = ["file_meta"])
        var fileMeta:FileMeta? = null
        /**
         * Holds child items of the same type, so entries can nest to any depth; it stays null when
         * the key is absent.
         */
        val children:List<Content>? = null

        /**
         * Joins the configured host with thumbImg, so "abc" gives host + "/api/book/image/abc". A
         * null thumbImg is written into the URL as the text "null".
         */
        fun getFullUrl(): String {
            return "${UrlConfig.host("app.example")}/api/book/image/${thumbImg}"
        }
    }

    var totalPages = 0
    var totalElements = 0
    var pageable:Pageable? = null
    var numberOfElements = 0
    var content = listOf<Content>()
    /**
     * With first and empty, these true defaults describe one empty page until a response fills
     * them.
     */
    var last = true
    var number = 0
    var size = 0
    var sort:Sort? = null
    var first = true
    var empty = true

    /**
     * Its lists start empty and stay mutable, so callers can add ids and items in place.
     */
    class WxBookshelfResp {
        val type: String = ""
        val ids: MutableList<String> = mutableListOf()
        val dataList: MutableList<Content> = mutableListOf()
    }

    /**
     * Only id, fileName, contentType, teamFile, ownerId and size have no default, so every other
     * field may be left out.
     */
    data class WxFileData(
        val id: String, // 文件ID
        val fileName: String, // 文件名
        val createTime: String? = null, // 创建时间
        val updateTime: String? = null, // 更新时间
        val parentId: String? = null, // 父文件夹ID
        val parentName: String? = null, // 父文件夹名称
        val contentType: String, // 内容类型
        val teamFile: Boolean, // 是否是团队文件
        val ownerId: String, // 所有者ID
        val size: Long, // 文件大小
        val originalUrl: String? = null, // 原始URL
        val progress: Int = 0, // 处理进度
        val topicId: String? = null, // 主题ID
        val pages: Int = 0, // 总页码
        val lastPage: Int = 0, // 上次阅读的页码
        val coverId: String? = null, // 封面ID
        val coverUrl: String? = null, // 封面URL
        val coverPosition: String? = null, // 封面位置
        val mobileCoverId: String? = null, // 移动端封面ID
        val mobileCoverUrl: String? = null, // 移动端封面URL
        val mobileCoverPosition: String? = null, // 移动端封面位置
        val permissionType: String? = null, // 权限类型
        val locked: Boolean = false, // 是否锁定
        val sessionId: String? = null, // 会话ID
        val resultId: String? = null, // 结果ID
        val userName: String? = null, // 用户名
        val fileVersion: Int = 1,//文件版本
        val folder: Boolean = false,//是否是文件夹
        val v3File: Boolean = false
    )
}
