/*
 * One page of KnowledgeBase entries with paging metadata: totals, page number and size, sort, and
 * first, last and empty flags.
 */
package com.dalrarix.network.params

data class KnowledgeIslandData(
    val content: List<KnowledgeBase>,
    val pageable: Pageable,
    val last: Boolean,
    val totalElements: Int,
    val totalPages: Int,
    val first: Boolean,
    val numberOfElements: Int,
    val sort: Sort,
    val size: Int,
    val number: Int,
    val empty: Boolean
)
