package com.dalrarix.main.utils

// 快捷功能项数据类
data class LearnHomeQuickAction(
    val type: String,
    val title: String,
    val icon: String,
    val url: String = "",
    val showNew: Boolean = false
)
