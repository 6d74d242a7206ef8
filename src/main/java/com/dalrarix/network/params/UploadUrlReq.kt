/*
 * Immutable single-field data class holding a url string, a separate type from the identically
 * shaped UrlReq.
 */
package com.dalrarix.network.params

data class UploadUrlReq(
    val url: String,
)
