/*
 * Immutable paging metadata; unlike PageInfo, every value must be passed to the constructor.
 */
package com.dalrarix.network.params

data class Page(
    val pageNumber: Int, val pageSize: Int,
    val totalElements: Int, val totalPages: Int,
    val hasPrevious: Boolean, val hasNext: Boolean
)
