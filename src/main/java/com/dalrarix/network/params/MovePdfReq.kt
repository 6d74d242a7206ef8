/*
 * docId, name and fileType are required; size is optional and defaults to null.
 */
package com.dalrarix.network.params

data class MovePdfReq(
    val docId: String,
    val name: String,
    val fileType: String,
    val size: Long? = null
)
