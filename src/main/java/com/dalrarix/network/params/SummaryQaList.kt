package com.dalrarix.network.params

//小结返回
data class SummaryQaList(
    val questions: List<Question> = emptyList()
)
