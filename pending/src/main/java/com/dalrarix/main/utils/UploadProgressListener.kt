/*
 * Relays upload progress from a request body to the manager's progressCallback, storing the value
 * on the FileContent so the UI can show it.
 */
package com.dalrarix.main.utils

import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.network.params.FileContent

class UploadProgressListener(val content: FileContent, val fileUploadManager: FileUploadManager) : ProgressRequestBody.ProgressListener{
    companion object {
        fun notifyProgress(content: FileContent, progress: Int, fileUploadManager: FileUploadManager) {
            content.progress = progress
            // 主动触发数据回调，触发展示进度
            fileUploadManager.progressCallback?.invoke(content, progress)
        }
    }

    /**
     * Hops to the main thread before storing progress and invoking the callback.
     */
    override fun onProgress(progress: Int) {
        // 确保在主线程更新UI
        AndroidUtils.runOnMainThread {
            notifyProgress(content, progress, fileUploadManager)
        }
    }
}
