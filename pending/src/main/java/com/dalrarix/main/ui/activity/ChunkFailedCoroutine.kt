/*
 * Handles a failed chunk upload while the task for this file is still tracked. It shows the server
 * message, removes the row with the same file name, and switches to the empty view when no rows
 * remain.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.network.response.BaseResponse
import toast.ToastUtils
import java.io.File

internal class ChunkFailedCoroutine(
    private val activity: FileListActivity,
    private val file: File,
    private val resp: BaseResponse<Any>,
) {
    operator fun invoke() {
        // If there is no task entry under the file name, nothing happens, not even the toast.
        if (activity.uploadingTasks[file.name] != null) {
            ToastUtils.show(resp.errMsg)
            // Removes this file's row by name; another upload may since have been inserted on top.
            val index = activity.adapter.getItems().indexOfFirst { it.fileName == file.name }
            if (index != -1) activity.adapter.removeAt(index)
            if (activity.adapter.getItems().isEmpty()) {
                activity.mBinding.llEmpty.show()
                activity.mBinding.recyclerView.hide()
            }
        }
    }
}
