/*
 * Carries one page's HTML, number, voice text and animation text.
 */
package com.dalrarix.network.params

data class PptWebPage(
    val id: String,
    val pageNumber: Int,
    val html: String,
    val voiceMd: String,
    val animationText: String
)
