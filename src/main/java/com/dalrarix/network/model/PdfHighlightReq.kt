/*
 * Carries an id, index and content, with highlight left null unless given.
 */
package com.dalrarix.network.model

data class PdfHighlightReq(
    val id: String,
    val index: Int,
    val content: String,
    val highlight: String? = null
)
