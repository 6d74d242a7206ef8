/*
 * Immutable model entry whose flag fields are nullable Booleans defaulting to false, with value
 * defaulting to null.
 */
package com.dalrarix.network.model

data class Model(
    val name: String, // 模型名称
    val des: String = "",
    val value: String? = null,
    val divider: Boolean? = false, //后面是否需要展示分割线
    val hasThinking: Boolean? = false, //是否在thinking分组下
    val isPro: Boolean? = false, //是否要加上Pro标签
    val isR1: Boolean? = false, //是否要加上R1标签
    val isDefault: Boolean? = false, //是否是默认模型
    val canTopicUse: Boolean? = false,
) {
}
