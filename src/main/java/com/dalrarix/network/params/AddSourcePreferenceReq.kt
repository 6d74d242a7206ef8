/*
 * Source preference with url and type; createTime, updateTime and id default to null.
 */
package com.dalrarix.network.params

data class AddSourcePreferenceReq(
    val url: String,
    val type: Int,
    val createTime: String? = null,
    val updateTime: String? = null,
    val id: String? = null,
)
