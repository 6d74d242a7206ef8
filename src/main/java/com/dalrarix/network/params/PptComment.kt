/*
 * Data record for one chapter comment; only likeCount and ilike can be reassigned after creation.
 */
package com.dalrarix.network.params

data class PptComment(
    val id: String,
    val chapterId: String,
    val comment: String,
    val uid: String,
    val createTime: String,
    val headImgUrl: String,
    val userName: String,
    var likeCount: Int,
    var ilike: Boolean
)
