package com.dalrarix.network.params

// 阅读计划
data class ReadingPlan(
    val id: String,
    val planId: String,
    val title: String,
    val totalBookCount: Int,
    val finishedBookCount: Int,
    val bgImageUrl: String?
)
