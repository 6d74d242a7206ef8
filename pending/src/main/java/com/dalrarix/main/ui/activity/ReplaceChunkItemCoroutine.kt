/*
 * Overwrites the first adapter row whose file name matches the given item; when no row matches,
 * the list stays unchanged.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.FileContent

internal class ReplaceChunkItemCoroutine(
    private val activity: FileListActivity,
    private val fileContent: FileContent,
) {
    operator fun invoke() {
        val index = activity.adapter.getItems().indexOfFirst { it.fileName == fileContent.fileName }
        if (index != -1) {
            activity.adapter.updateAt(index, fileContent)
        }
    }
}
