package com.dalrarix.network.params

// 返回数据set
data class RecordChapterDataDay(
    // 日期
    val day: String,
    // 学习记录数据
    val data: List<RecordChapterData>?,
)
