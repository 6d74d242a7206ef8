/*
 * Immutable favorite record, where creation, update and pinned times are nullable strings and
 * pinned is a flag.
 */
package com.dalrarix.network.params

data class FavoriteData(
    val id: String,
    val title: String,
    val uid: String,
    val sourceId: String,
    val sourceType: Int,
    val viewCount: Int,
    val content: String,
    val createTime: String?,
    val updateTime: String?,
    val pinned: Boolean,
    val pinnedTime: String?
)
