/*
 * Id-equality predicate with the same behaviour as ContentIdMatcher, comparing each content's id
 * with the stored one.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.model.BookshelfResp

internal class ContentIdMatcherAlt(private val id: String) : Function1<BookshelfResp.Content, Boolean> {
    override fun invoke(it: BookshelfResp.Content): Boolean = it.id == id
}
