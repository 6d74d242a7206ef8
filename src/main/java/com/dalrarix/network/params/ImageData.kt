/*
 * Wraps a list of GroupImage entries as a single image payload.
 */
package com.dalrarix.network.params

data class ImageData(
    val groupImages: List<GroupImage>
)
