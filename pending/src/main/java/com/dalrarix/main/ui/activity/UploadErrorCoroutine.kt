/*
 * Cleans up after an upload throws. It removes the item's row by file name, shows the empty view
 * when none remain, shows a cancel or error toast and dismisses loading.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.network.params.FileContent
import java.util.concurrent.CancellationException

internal class UploadErrorCoroutine(
    private val activity: FileListActivity,
    private val e: Exception,
    private val fileKey: String,
    private val fileContent: FileContent,
) {
    operator fun invoke() {
        // 按文件名查找并移除该项
        val index = activity.adapter.getItems()
            .indexOfFirst { it.fileName == fileContent.fileName }
        if (index != -1) {
            activity.adapter.removeAt(index)
        }
        if (activity.adapter.getItems().isEmpty()) {
            activity.mBinding.llEmpty.show()
            activity.mBinding.recyclerView.hide()
        }
        // kotlinx coroutine cancellation is a typealias of this class, so cancelled jobs get a
        // message naming fileKey, while other exceptions show their own message.
        if (e is CancellationException) {
            activity.showToast("上传 $fileKey 已取消")
        } else {
            activity.showToast("上传文件时出错：${e.message}")
        }
        activity.dismissLoading()
    }
}
