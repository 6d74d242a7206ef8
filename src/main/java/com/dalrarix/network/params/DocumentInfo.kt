/*
 * Document metadata: mutable nullable title, date, authors, URL, page count and summary, read-only
 * reference and testPaper that start null, and ownerBook defaulting to false.
 */
package com.dalrarix.network.params

import com.dalrarix.network.model.BookshelfResp

class DocumentInfo {
    var title: String? = null
    var date: String? = null
    var authors: String? = null
    var originUrl: String? = null
    var pageCount: Int? = null
    var summary: String? = null
    val reference: BookshelfResp.Content? = null

    var ownerBook: Boolean = false
    val testPaper: TestPaper? = null
}
