/*
 * Paged list of Notification items with a success flag and paging counts.
 */
package com.dalrarix.network.params

data class MessageResponseData(
    val data: List<Notification>,
    val success: Boolean,
    val totalPages: Int,
    val currentPage: Int,
    val totalElements: Int
)
