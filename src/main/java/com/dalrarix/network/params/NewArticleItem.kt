/*
 * One article entry with its source, view count, content, string timestamps and pinned state;
 * pinnedTime may be null.
 */
package com.dalrarix.network.params

data class NewArticleItem(
    val id: String,
    val title: String,
    val uid: String,
    val sourceId: String,
    val sourceType: Int,
    val viewCount: Int,
    val content: String,
    val createTime: String,
    val updateTime: String,
    val pinned: Boolean,
    val pinnedTime: String?,
    val topicAbstract: Boolean
)
