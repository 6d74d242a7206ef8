/*
 * Holds one response's metadata and choices; only images may be null.
 */
package com.dalrarix.main.bean

import com.dalrarix.network.params.SearchParams

data class ResponseData(
    val created: Long,
    val model: String,
    val id: String,
    val choices: List<Choice>,
    val `object`: String,
    val images: List<SearchParams.ReferenceItem>?
)
