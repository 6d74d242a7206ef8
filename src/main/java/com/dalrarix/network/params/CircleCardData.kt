/*
 * Immutable card record in which only shareId and coverUrl may be null; views is held as a String.
 */
package com.dalrarix.network.params

data class CircleCardData(
    val id: String,
    val pptId: String,
    val createTime: String,
    val updateTime: String,
    val cardName: String,
    val views: String,
    val publisher: String,
    val uid: String,
    val cardState: Int,
    val shareId: String?,
    val label: String,
    val posterType: Int,
    val reportId: String,
    val htmlId: String,
    val coverUrl: String?,
)
