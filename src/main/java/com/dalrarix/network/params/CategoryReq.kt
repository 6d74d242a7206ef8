package com.dalrarix.network.params

/**
 * 获取图片分类参数
 */
data class CategoryReq(
    val imgId: String,
)
