/*
 * Request body with an id, outline strings, and an optional theme and image style.
 */
package com.dalrarix.network.params

data class PptPrepareReq(
    val id: String,
    val outlines: List<String>,
    /**
     * 主题
     */
    val theme: String? = null,
    val imgStyle: String? = null
)
