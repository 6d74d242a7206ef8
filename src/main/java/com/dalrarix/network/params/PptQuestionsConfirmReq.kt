/*
 * Immutable value pairing one extract id with a list of question id strings, compared by value.
 */
package com.dalrarix.network.params

data class PptQuestionsConfirmReq(
    val extractId: String,
    val questionIds: List<String>,
)
