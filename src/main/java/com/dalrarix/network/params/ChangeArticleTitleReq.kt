/*
 * Request pairing an article id with the new title for it.
 */
package com.dalrarix.network.params

data class ChangeArticleTitleReq(
    val id: String,
    val title: String,
)
