/*
 * Finishes one chunked upload for the fragment. It clears the entry's upload flag and progress,
 * syncs it into the adapter, drops the file from the in-flight set, records the new id once, then
 * refreshes.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.FileContent
import java.io.File

// 文件描述：分块上传完成后的收尾，重置上传状态、更新列表项、记录已上传 id 并刷新
internal class UploadChunkFinisher(
    private val fragment: KnowledgeBaseFragment,
    private val fileContent: FileContent,
    private val content: FileContent,
    private val file: File
) {

    fun finish() {
        fileContent.uploading = false
        fileContent.progress = 0
        // Matches by file name; with no match (-1), the adapter is left unchanged.
        val idx = fragment.fileAdapter.items.indexOfFirst { it.fileName == fileContent.fileName }
        if (idx != -1) {
            fragment.fileAdapter.updateItem(idx, fileContent)
        }
        fragment.uploadingFiles.remove(file.name)
        val id = content.id
        if (id.isNotEmpty() && !fragment.uploadedIds.contains(id)) {
            fragment.uploadedIds.add(id)
        }
        fragment.refreshFileList()
    }
}
