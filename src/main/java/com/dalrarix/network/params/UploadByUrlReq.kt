/*
 * Immutable data class wrapping one url string, compared by value through the generated equals.
 */
package com.dalrarix.network.params

data class UploadByUrlReq(
    val url: String
)
