/*
 * Page counts for a listing; previous and next may be absent.
 */
package com.dalrarix.network.params

data class Pagination(
    val total: Int,
    val previous: Any?,
    val current: Int,
    val next: Any?,
    val pages: Int,
    val per_page: Int
)
