package com.dalrarix.network.model

/**
 * Holds optional content text, null by default, which Choice wraps.
 */
data class Delta(
    val content: String? = null
)
