/*
 * Holds one node's id, status, title, optional description and video reference.
 */
package com.dalrarix.network.params

data class ThinkNode(
    val tag: String? = "",
    val video: SearchParams.ReferenceItem?,
    val id: String,
    val status: String,
    val title: String,
    val desc: String?,
    )
