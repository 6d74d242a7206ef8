/*
 * Carries a sentence analysis: the sentences, a total and a count per sentence kind, detected
 * options, and protected elements as string maps.
 */
package com.dalrarix.network.bean

data class AnalysisResult(
    val sentences: List<Sentence>,
    val totalSentences: Int,
    val questionSentences: Int,
    val exclamationSentences: Int,
    val statementSentences: Int,
    val optionsDetected: List<String>,
    val protectedElements: List<Map<String, String>>
)
