/*
 * Cleans up a failed upload: drops the file's row, shows the empty view once the list empties,
 * toasts cancellation or the error, and hides loading.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.network.params.FileContent
import java.util.concurrent.CancellationException

/**
 * 上传文件失败回调
 */
private suspend fun KnowledgeBaseFragment.uploadErrorHandler(e: Exception, fileKey: String, fileContent: FileContent) {
    val index = adapter().items().indexOfFirst { it.fileName == fileContent.fileName }
    if (index != -1) {
        adapter().removeAt(index)
        if (adapter().items().isEmpty()) {
            binding?.llEmpty.setVisible()
            binding?.recyclerView.hide()
        }
    }
    // Cancellation gets its own message naming fileKey instead of the error text.
    if (e is CancellationException) {
        toast("上传 $fileKey 已取消")
    } else {
        toast("上传文件时出错：${e.message}")
    }
    dismissLoading()
}
