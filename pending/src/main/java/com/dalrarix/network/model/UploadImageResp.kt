package com.dalrarix.network.model

/**
 * This adds src and key to the fields BaseFlatResponse already declares.
 */
data class UploadImageResp(
    val src: String,
    val key: String
) : BaseFlatResponse()
