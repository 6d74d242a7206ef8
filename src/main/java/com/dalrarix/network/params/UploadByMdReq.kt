/*
 * Immutable data class pairing a title with a Markdown text string.
 */
package com.dalrarix.network.params

data class UploadByMdReq(
    val title: String,
    val markdown: String
)
