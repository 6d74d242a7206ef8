package com.dalrarix.network.params

/**
 *  关于文本转图片的参数定义
 *
 */
data class MessageShareImageReq(
    val html: String,
    val theme: String,
)
