/*
 * Holds one page of reference items together with the paging metadata that describes it.
 */
package com.dalrarix.network.params

class PaperResp {
    var cache: Any? = null
    /**
     * Only settable by reflection, since every val here has a fixed default.
     */
    val content: List<SearchParams.ReferenceItem>? = null
    val empty: Boolean = false
    val first: Boolean = false
    val last: Boolean = false
    val number: Int = 0
    val numberOfElements: Int = 0
    val pageable: Pageable? = null
    val size: Int = 0
    val sort: Sort? = null
    val totalElements: Int = 0
    val totalPages: Int = 0
}
