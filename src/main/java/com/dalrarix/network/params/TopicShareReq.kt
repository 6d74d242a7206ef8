package com.dalrarix.network.params

/**
 * 生成topic分享链接的请求数据
 * -refresh             bool                如refresh=true表示重新生成分享链接
 */
data class TopicShareReq(val refresh: Boolean)
