/*
 * Mutable paging metadata whose fields start at false or zero and are assigned after construction.
 */
package com.dalrarix.network.params

class PageInfo {

    var hasNext = false
    var hasPrevious = false
    var pageNumber = 0
    var pageSize = 0
    var totalElements = 0
    var totalPages = 0

}
