/*
 * Renames a file while a loading indicator is shown, then toasts the result and passes the new
 * name to onSuc on success.
 */
package com.dalrarix.main.ui.activity

import app.session.SessionManager
import com.dalrarix.network.model.RenameBookReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 *  desc   : 重命名文件的协程。
 */
internal suspend fun CoroutineScope.renameBookCoroutine(
    ref: BookGroupActivity,
    id: String,
    newName: String,
    onSuc: (newName: String) -> Unit
) {
    ref.showLoading("")
    val response = SessionManager.apiService.renameBook(id, RenameBookReq(newName))
    // If the scope was cancelled during the request, the function stops here, before any UI
    // update.
    if (!isActive) return

    ref.dismissLoading()

    if (response.isCodeSuc()) {
        ref.showToast("重命名成功")
        onSuc(newName)
    } else {
        // An empty errMsg falls back to a fixed failure text.
        val tips = response.errMsg.ifEmpty { "重命名失败，请稍后再试" }
        ref.showToast(tips)
    }
}
