/*
 * Passes a single book straight through to the fragment's groupBookBatch.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.model.BookshelfResp

private fun BookshelfFragment.groupBookBatchReference(book: BookshelfResp.Content) {
    groupBookBatch(book)
}
