/*
 * Pairs an image name with the image data held as a string.
 */
package com.dalrarix.network.model

data class FeedbackImage(
    val imageName: String,
    val imageBase64: String
)
