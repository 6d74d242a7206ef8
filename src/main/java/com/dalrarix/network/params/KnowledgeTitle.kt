package com.dalrarix.network.params

import java.io.Serializable

/**
 * @param title - 标题
 */
data class KnowledgeTitle(
    val code: Int,
    val title: String,
): Serializable
