/*
 * Collectors that forward each non-null file list to the bottom menu, one for the topic info
 * activity and one for the topic manage activity. A null emission is skipped and leaves the menu
 * as it was.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.FileContent
import kotlinx.coroutines.flow.FlowCollector

class FileListCollector(private val activity: TopicInfoActivity) : FlowCollector<List<FileContent>?> {
    override suspend fun emit(list: List<FileContent>?) {
        list?.let {
            activity.updateBottomMenu(it)
        }
    }
}

internal class ManageFileListCollector(
    private val activity: TopicManageActivity
) : FlowCollector<List<FileContent>?> {
    override suspend fun emit(value: List<FileContent>?) = handleFiles(value)

    private suspend fun handleFiles(files: List<FileContent>?) {
        files?.let { activity.updateBottomMenu(it) }
    }
}
