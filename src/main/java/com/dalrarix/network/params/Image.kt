/*
 * Holds one image's identifier with its full-size and thumbnail URLs.
 */
package com.dalrarix.network.params

data class Image(
    val id: String,
    val url: String,
    val thumbnailUrl: String
)
