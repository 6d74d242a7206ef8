/*
 * Renames one bookshelf book on the server behind a loading dialog, then updates the local title
 * and redraws its row, or shows the server's error.
 */
package com.dalrarix.main.ui.fragment

import androidx.lifecycle.lifecycleScope
import com.dalrarix.network.model.BookshelfResp
import com.dalrarix.network.model.RenameBookReq
import app.session.SessionManager
import coroutine.launchSafely

private fun BookshelfFragment.renameBookCoroutine(book: BookshelfResp.Content, newName: String) {
    viewLifecycleOwner.lifecycleScope.launchSafely {
        showLoadingDialog("")
        val response = try {
            SessionManager.apiService.renameBook(
                book.id,
                RenameBookReq(newName)
            )
        } finally {
            // The finally block closes the loading dialog even if the request throws.
            dismissLoading()
        }
        if (response.isCodeSuc()) {
            toast("重命名成功")
            book.title = newName
            val position = adapter.data.indexOfFirst { it.id == book.id }
            adapter.notifyItemChanged(position)
        } else {
            // An empty errMsg falls back to the generic failure text.
            toast(
                response.errMsg.ifEmpty { "重命名失败，请稍后再试" }
            )
        }
    }
}
