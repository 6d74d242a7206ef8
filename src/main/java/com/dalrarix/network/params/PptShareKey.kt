/*
 * Value holding a share key and share type, with an optional chapter that defaults to null.
 */
package com.dalrarix.network.params

data class PptShareKey(
    val shareKey: String,
    val shareType: String,
    val chapter: PptChapterVO? = null
)
