package com.dalrarix.network.bean

/**
 * 特殊区域信息类
 */
data class ProtectedRange(
    val start: Int,           // 特殊区域开始位置
    val end: Int,             // 特殊区域结束位置
    val type: String,         // 类型
    val originalText: String  // 原始文本（保持不变）
)
