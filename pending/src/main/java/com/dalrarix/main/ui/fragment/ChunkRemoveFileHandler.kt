/*
 * Replaces the row whose file name matches the given content; nothing changes when no row matches.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.FileContent

/**
 * 更新列表中的文件状态
 */
private suspend fun KnowledgeBaseFragment.chunkRemoveFileHandler(fileContent: FileContent) {
    val index = adapter().items().indexOfFirst { it.fileName == fileContent.fileName }
    if (index != -1) {
        adapter().updateAt(index, fileContent)
    }
}
