/*
 * Has the same paging shape as KnowledgeIslandData, but the page content is a list of FileContent
 * items.
 */
package com.dalrarix.network.params

data class KnowledgeList(
    val content: List<FileContent>,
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
