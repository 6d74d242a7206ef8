/*
 * Holds share details for a presentation; pptId may be null and downloadFree defaults to false.
 */
package com.dalrarix.network.model

data class PptShareData(
    val pptId: String?,
    val headImgUrl: String,
    val shareUser: String,
    val shareUid: String,
    val coverImage: String,
    val shareUrl: String,
    val downloadFree: Boolean = false
)
