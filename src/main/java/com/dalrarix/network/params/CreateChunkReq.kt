/*
 * Describes a chunk to create by content type, type, name and size.
 */
package com.dalrarix.network.params

data class CreateChunkReq (
    val contentType: String,
    val type: String,
    val name: String,
    val size: Long
)
