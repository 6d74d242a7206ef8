/*
 * Home list item with eight nullable fields, so any field may be absent; equality compares all
 * eight.
 */
package com.dalrarix.network.model

data class HomeInfo(
    val id: Int?,
    val title: String?,
    val desc: String?,
    val link: String?,
    val niceDate: String?,
    val author: String?,
    val shareUser: String?,
    val chapterName: String?,
)
