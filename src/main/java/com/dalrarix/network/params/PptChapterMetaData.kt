/*
 * Data holder pairing a chapter record with display fields; only canAnswer can be reassigned after
 * construction.
 */
package com.dalrarix.network.params

data class PptChapterMetaData(
    val answered: Boolean,
    val documentTitle: String?,
    val goldenSentence: List<String>?,
    val chapterVO: PptChapterVO,
    val coverImageBase64: String,
    val authors: String,
    var canAnswer: Boolean
)
