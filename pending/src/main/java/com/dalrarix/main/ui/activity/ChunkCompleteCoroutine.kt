/*
 * Finishes a chunked upload on screen. It resets the item's uploading flag and progress, writes
 * the item back over the row with the same file name, removes the task keyed by the File's name,
 * records the returned id and then calls refreshFileList.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.FileContent
import java.io.File

internal class ChunkCompleteCoroutine(
    private val fileContent: FileContent,
    private val activity: FileListActivity,
    private val file: File,
    private val uploaded: FileContent,
) {
    operator fun invoke() {
        fileContent.apply {
            uploading = false
            progress = 0
        }
        // 按文件名查找并替换该项
        val replaceIdx = activity.adapter.getItems()
            .indexOfFirst { it.fileName == fileContent.fileName }
        if (replaceIdx != -1) {
            activity.adapter.updateAt(replaceIdx, fileContent)
        }

        activity.uploadingTasks.remove(file.name)
        // An empty id is skipped, and an id already in the list is not added a second time.
        if (uploaded.id.isNotEmpty() &&
            !activity.uploadFileIdList.contains(uploaded.id)
        ) {
            activity.uploadFileIdList.add(
                uploaded.id
            )
        }
        activity.refreshFileList()
    }
}
