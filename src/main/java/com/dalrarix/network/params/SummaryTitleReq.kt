package com.dalrarix.network.params

//小结
data class SummaryTitleReq(
    val text: String,
    val lang: String ?= null,
)
