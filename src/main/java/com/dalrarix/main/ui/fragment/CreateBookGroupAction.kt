package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.utils.AndroidUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import app.res.StringRes
import app.session.SessionManager
import toast.ToastUtils

/** Issues a create book-group request for [name]. */
internal suspend fun CoroutineScope.createBookGroupAction(
    fragment: BookshelfFragment,
    name: String,
    createOnly: Boolean
) {
    val resp = SessionManager.apiService.createBookGroup(mapOf("title" to name))
    // Stop if the scope was cancelled while the request ran, so a finished screen is never
    // touched.
    if (!isActive) return
    val data = resp.data
    if (resp.isSuc() && data != null) {
        // createOnly reloads the whole shelf; otherwise the current selection moves into the
        // returned group.
        if (createOnly) {
            fragment.refreshList()
        } else {
            fragment.groupBookBatch(data)
        }
    } else {
        // Falls back to the default error string when the server message is empty.
        ToastUtils.show(resp.errMsg.ifEmpty { AndroidUtils.getString(StringRes.defaultErrorMessage) })
    }
}
