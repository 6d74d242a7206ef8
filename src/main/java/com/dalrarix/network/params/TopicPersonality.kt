package com.dalrarix.network.params

/**
 * 人格配置
 */
data class TopicPersonality(
    var mode: String = "default",
    var customPrompt: String? = null,
    val systemPrompt: String? = null,
)
