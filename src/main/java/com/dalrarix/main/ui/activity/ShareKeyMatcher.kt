/*
 * Predicate that matches a bookshelf entry whose shareKey equals the key given at construction.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.model.BookshelfResp

/**
 *  desc   : 分享外链文档匹配。
 */
internal class ShareKeyMatcher(
    private val key: String
) : (BookshelfResp.Content) -> Boolean {
    override fun invoke(book: BookshelfResp.Content): Boolean {
        return book.shareKey == key
    }
}
