package com.dalrarix.network.model

/**
 * Carries a single integer width and no other dimensions.
 */
data class DefaultViewport(
    val width: Int,
)
