/*
 * Wraps a list of id strings as one request value.
 */
package com.dalrarix.network.params

data class QueryProgressReq(
    val ids: List<String>
)
