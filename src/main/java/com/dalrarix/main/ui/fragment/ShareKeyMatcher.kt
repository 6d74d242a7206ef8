/*
 * Predicate that is true for content whose shareKey equals the stored key.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.model.BookshelfResp

internal class ShareKeyMatcher(private val key: String) : Function1<BookshelfResp.Content, Boolean> {
    override fun invoke(it: BookshelfResp.Content): Boolean = it.shareKey == key
}
