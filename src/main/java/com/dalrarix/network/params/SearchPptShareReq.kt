package com.dalrarix.network.params

/**
 * PPT视频分享客户端渲染（分享h5页面）
 */
data class SearchPptShareReq(
    val url: String
)
