/*
 * Pairs a required question string with a required knowledge_base string.
 */
package com.dalrarix.network.params

data class QuestionnaireReq(
    val question: String,
    val knowledge_base: String,
)
