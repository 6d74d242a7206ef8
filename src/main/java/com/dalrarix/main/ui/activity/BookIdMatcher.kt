/*
 * Predicate that matches a bookshelf entry whose id equals the id given at construction.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.model.BookshelfResp

/**
 *  desc   : 文件ID匹配。
 */
internal class BookIdMatcher(
    private val id: String
) : (BookshelfResp.Content) -> Boolean {
    override fun invoke(book: BookshelfResp.Content): Boolean {
        return book.id == id
    }
}
