/*
 * Applies a new title to the book and then refreshes that book's row in the adapter.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.model.BookshelfResp

/**
 *  desc   : 更新书名并刷新列表中对应条目。
 */
internal class RenameBookCallback(
    private val book: BookshelfResp.Content,
    private val activity: BookGroupActivity
) : (String) -> Unit {
    override fun invoke(newName: String) {
        book.title = newName
        val dataList = activity.bookAdapter.getData()
        // The row is found by id, so the index is -1 when the book is no longer in the list.
        val index = dataList.indexOfFirst { it.id == book.id }
        activity.bookAdapter.updateItemView(index)
    }
}
