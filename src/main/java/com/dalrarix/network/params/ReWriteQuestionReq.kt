/*
 * Pairs a question with a nullable list of QuestionData items.
 */
package com.dalrarix.network.params

data class ReWriteQuestionReq(
    val question: String,
    val questionnaire: List<QuestionData>?,
)
