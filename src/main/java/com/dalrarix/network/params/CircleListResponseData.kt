/*
 * Holds one page of circle cards with its paging details: page number, size, totals, and first,
 * last and empty flags.
 */
package com.dalrarix.network.params

data class CircleListResponseData(
    val content: List<CircleCardData>,
    val pageable: Pageable,
    val totalPages: Int,
    val last: Boolean,
    val totalElements: Int,
    val sort: Sort,
    val size: Int,
    val number: Int,
    val first: Boolean,
    val numberOfElements: Int,
    val empty: Boolean,
)
