/*
 * Carries a questionnaire item: its options, the chosen ones (nullable), and a mutable
 * lastOtherAnswer string.
 */
package com.dalrarix.network.params

data class QuestionData(
    val id: String,
    val resultId: String? = "",
    val question: String,
    val type: String,
    val options: List<String>,
    val choose: List<String>?,
    val lastIsOther: Boolean,
    var lastOtherAnswer: String?,
)
