package com.dalrarix.network.model

import java.io.Serializable

/**
 * Serializable allows Java serialization. key, label and placeholder can be reassigned; type and
 * required cannot.
 */
data class Variable(
    var key: String,        // prompt 中的关键字
    var label: String,      // 显示在 view 中的 key，用来解释 key 的含义。e.g., "姓名"
    var placeholder: String, // 显示在 view 中的 <EditText> 的 hint 文本。e.g., "请输入您的姓名"
    val type: String,       // 文本框类型（下拉型的，选择型的等）
    val required: Boolean   // 是否是必选参数
) : Serializable
