/*
 * Data class holding an entry's id, title, URL, page counts, file metadata, size and timestamps.
 * Only progress is a var and can change in place.
 */
package com.dalrarix.network.model

data class AddUrlLocalData(
    val id: String,
    val thumbImg: String?,
    val title: String,
    val url: String,
    val lastPage: Int,
    val totalPage: Int,
    val fileMeta: FileMeta,
    val createTime: String?,
    val updateTime: String?,
    val fileId: String,
    var progress: Int,
    val hasPpt: Boolean,
    val size: Long
)
