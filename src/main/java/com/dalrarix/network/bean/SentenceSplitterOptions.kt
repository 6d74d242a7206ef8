/*
 * Default settings for sentence splitting; talkMode and language can change, and language starts
 * as "mixed".
 */
package com.dalrarix.network.bean

data class SentenceSplitterOptions(
    val preserveWhitespace: Boolean = false,
    val trimSentences: Boolean = true,
    val preserveOptions: Boolean = true,
    val preserveAbbreviations: Boolean = true,
    val preserveNumbers: Boolean = true,
    var talkMode: Boolean = false,
    var language: String = "mixed"
)
