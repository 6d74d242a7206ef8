package com.dalrarix.network.model

import com.dalrarix.network.response.BaseResponse

/**
 * This adds src and key to the fields BaseResponse<Any> already declares; it carries no data.
 */
data class UploadImageResp(
    val src: String,
    val key: String
) : BaseResponse<Any>()
