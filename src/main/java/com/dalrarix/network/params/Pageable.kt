/*
 * Describes the sort order and page position of one paged request.
 */
package com.dalrarix.network.params

data class Pageable(
    val sort: Sort,
    val pageNumber: Int,
    val pageSize: Int,
    val offset: Int,
    val paged: Boolean,
    val unpaged: Boolean
)
