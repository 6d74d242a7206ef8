/*
 * Forwards upload progress from ProgressRequestBody to the list screen. It moves to the main
 * thread and then calls setFileProgress with the same item on every update.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.utils.ProgressRequestBody
import com.dalrarix.network.params.FileContent

internal class UploadDirectCallback(
    private val activity: FileListActivity,
    private val content: FileContent,
) : ProgressRequestBody.ProgressListener {
    override fun onProgress(progress: Int) {
        // The UI update is posted to the main thread whichever thread reports the progress.
        AndroidUtils.runOnMainThread {
            refreshItemAt(activity, content, progress)
        }
    }

    companion object {
        private fun refreshItemAt(
            activity: FileListActivity,
            fileContent: FileContent,
            progress: Int,
        ) {
            activity.setFileProgress(fileContent, progress)
        }
    }
}
