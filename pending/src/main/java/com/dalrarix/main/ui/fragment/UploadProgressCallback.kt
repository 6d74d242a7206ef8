/*
 * Forwards upload progress for one file to the fragment, posting each update to the main thread
 * before calling updateProgress.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.utils.ProgressRequestBody
import com.dalrarix.network.params.FileContent

// 定义一个回调来获取进度
internal class UploadProgressCallback(private val fragment: KnowledgeBaseFragment, private val fileContent: FileContent) : ProgressRequestBody.ProgressListener {
    /**
     * Progress is passed through unchanged; each call schedules its own main-thread update.
     */
    override fun onProgress(progress: Int) {
        AndroidUtils.runOnMainThread {
            postProgress(fragment, fileContent, progress)
        }
    }
    companion object {
        private fun postProgress(fragment: KnowledgeBaseFragment, fileContent: FileContent, progress: Int) {
            fragment.updateProgress(fileContent, progress)
        }
    }
}
