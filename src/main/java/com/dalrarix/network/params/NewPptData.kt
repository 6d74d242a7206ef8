/*
 * Mutable holder for optional bookshelf content and a page range, both defaulting to zero.
 */
package com.dalrarix.network.params

import com.dalrarix.network.model.BookshelfResp

class NewPptData{
    var pptData: BookshelfResp.Content?=null
    var pptStartPage = 0
    var pptEndPage = 0
}
