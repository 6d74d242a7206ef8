/*
 * Wraps a single non-null query string in a data class.
 */
package com.dalrarix.network.params

data class GeneratePosterReq(
    val query: String
)
