/*
 * Immutable data class with one url string, compared by value through the generated equals.
 */
package com.dalrarix.network.params

data class UrlReq(
    val url: String,
)
