/*
 * Swaps the new content into the first row sharing its file name; unmatched names change nothing.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.FileContent

private suspend fun KnowledgeBaseFragment.removeUploadedFileContinuation(fileContent: FileContent) {
    val index = adapter().items().indexOfFirst { it.fileName == fileContent.fileName }
    if (index != -1) {
        adapter().updateAt(index, fileContent)
    }
}
