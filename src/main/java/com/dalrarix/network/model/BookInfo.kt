/*
 * Mutable book record whose fields default to empty strings, zero last page and null metadata.
 */
package com.dalrarix.network.model

class BookInfo {
    var createTime: String = ""
    var fileMeta: FileMeta? = null
    var id: String = ""
    var lastPage: Int = 0
    var thumbImg: String = ""
    var title: String = ""
    var updateTime: String = ""
    var url: String = ""
}
