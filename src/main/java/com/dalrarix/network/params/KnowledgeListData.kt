/*
 * Holds one page of KnowledgeBase entries plus paging fields: page number, size, totals and
 * first/last/empty flags.
 */
package com.dalrarix.network.params

data class KnowledgeListData(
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
