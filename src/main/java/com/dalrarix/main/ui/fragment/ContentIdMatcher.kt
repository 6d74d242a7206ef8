/*
 * Predicate that is true for bookshelf content whose id equals the id given at construction.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.model.BookshelfResp

internal class ContentIdMatcher(private val id: String) : Function1<BookshelfResp.Content, Boolean> {
    override fun invoke(it: BookshelfResp.Content): Boolean = it.id == id
}
