package com.dalrarix.network.params

/**
 *  关于文本转图片的参数定义
 *
 */
data class ShareImageReq(
    val shareKey: String,
    val shareUrl: String,
    val showQRCode: Boolean,
    val shareType: Int,
)
