package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.FileContent
import kotlinx.coroutines.flow.FlowCollector

internal class FileListCollector(
    private val activity: TopicManageActivity
) : FlowCollector<List<FileContent>?> {
    override suspend fun emit(value: List<FileContent>?) = handleFiles(value)

    private suspend fun handleFiles(files: List<FileContent>?) {
        // A null list keeps the current bottom menu; an empty list still updates it.
        files?.let { activity.updateBottomMenu(it) }
    }
}
