/*
 * Pairs a success flag with an image string in a data class.
 */
package com.dalrarix.network.model

data class RenderImageResponse(
    val success: Boolean,
    val image: String
)
