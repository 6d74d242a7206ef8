/*
 * Holds a single image URL string as a plain data value.
 */
package com.dalrarix.network.bean

data class ImageUrl(
    val url: String
)
