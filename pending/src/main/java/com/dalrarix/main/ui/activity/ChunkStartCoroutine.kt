package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.network.params.FileContent

internal class ChunkStartCoroutine(
    private val activity: FileListActivity,
    private val fileContent: FileContent,
) {
    operator fun invoke() {
        // Inserts at the top; ChunkFailedCoroutine removes position 0, relying on this row still
        // being there.
        activity.adapter.addAt(0, fileContent)
        activity.mBinding.llEmpty.hide()
        activity.mBinding.recyclerView.show()
    }
}
