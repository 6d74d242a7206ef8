package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.network.params.FileContent

/**
 * 分块上传时把文件插入列表顶部
 */
private suspend fun KnowledgeBaseFragment.chunkRefreshContinuation(fileContent: FileContent) {
    // The new file goes on top, where chunkResponseHandler later finds it by file name; scrolling
    // keeps it visible.
    adapter().insertAt(0, fileContent)
    binding?.recyclerView?.scrollToPosition(0)
    binding?.recyclerView?.setVisible()
    binding?.llEmpty.hide()
}
