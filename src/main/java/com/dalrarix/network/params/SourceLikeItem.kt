/*
 * All fields are nullable with defaults, so an empty constructor works, and only url and isEdit
 * can change.
 */
package com.dalrarix.network.params

data class SourceLikeItem(
    val id: String? = "",
    var url: String? = "",
    val type: Int? = 0,
    val createTime: String? = "",
    val updateTime: String? = "",
    var isEdit: Boolean? = false,
)
