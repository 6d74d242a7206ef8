/*
 * Groups the two integer limits, shortSentence and briefContent, into one value.
 */
package com.dalrarix.network.bean

data class LanguageThresholds(
    val shortSentence: Int,
    val briefContent: Int
)
