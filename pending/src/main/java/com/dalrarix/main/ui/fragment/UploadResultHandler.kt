/*
 * For an upload still in uploadJobs, removes its pending row, restores the empty view if needed,
 * hides loading, then signals a sync or toasts the message.
 */
package com.dalrarix.main.ui.fragment

import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.response.BaseResponse
import coroutine.launchSafely
import app.res.StringRes

/**
 * 上传文件返回结果处理
 */
private suspend fun KnowledgeBaseFragment.uploadResultHandler(fileKey: String, resp: BaseResponse<List<FileContent>>, fileContent: FileContent) {
    // 上传任务已不在记录中时不处理
    uploadJobs[fileKey] ?: return
    val index = adapter().items().indexOfFirst { it.fileName == fileContent.fileName }
    if (index != -1) {
        adapter().removeAt(index)
        if (adapter().items().isEmpty()) {
            binding?.llEmpty.setVisible()
            binding?.recyclerView.hide()
        }
    }
    dismissLoading()

    resp.apply {
        // Either error code 4002 or a message equal to syncRequiredError emits uploadFlag in a new
        // lifecycle coroutine instead of a toast.
        if (errCode == 4002 || errMsg == AndroidUtils.getString(StringRes.syncRequiredError)) {
            lifecycleScope.launchSafely { uploadFlagEmitter() }
        } else {
            // An empty message falls back to a generic failure text.
            val errorMessage = errMsg.takeIf { it.isNotEmpty() } ?: "上传文件失败，请稍后再试"
            toast(errorMessage)
        }
    }
}
