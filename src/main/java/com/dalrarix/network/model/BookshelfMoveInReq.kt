/*
 * Mutable add-book request carrying title, URL and optional file metadata.
 */
package com.dalrarix.network.model

/**
 * @description 添加书籍 请求参数
 */
class BookshelfMoveInReq {
    var fileMeta: FileMeta? = null
    var title: String = ""
    var url: String = ""
}
