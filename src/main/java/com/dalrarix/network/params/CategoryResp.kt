/*
 * Response listing an image's categories, which is an empty list unless filled.
 */
package com.dalrarix.network.params

/**
 * 获取图片分类返回参数
 */
class CategoryResp {
    val categories: List<ImageCategory> = emptyList()
}
