package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.network.params.FileContent

internal class ChunkStartCoroutine(
    private val activity: FileListActivity,
    private val fileContent: FileContent,
) {
    operator fun invoke() {
        // Inserts at the top; ChunkFailedCoroutine later finds this row by file name.
        activity.adapter.addAt(0, fileContent)
        activity.mBinding.llEmpty.hide()
        activity.mBinding.recyclerView.show()
    }
}
