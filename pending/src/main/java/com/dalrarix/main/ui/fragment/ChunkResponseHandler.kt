package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.network.response.BaseResponse
import toast.ToastUtils
import java.io.File

private suspend fun KnowledgeBaseFragment.chunkResponseHandler(file: File, resp: BaseResponse<Any>) {
    // 上传任务已不在记录中时不处理
    uploadJobs[file.name] ?: return
    // Shows the server message, then drops this file's row by name; another upload may since have
    // been inserted on top.
    ToastUtils.show(resp.errMsg)
    // 按文件名移除该文件所在的行
    val index = adapter().items().indexOfFirst { it.fileName == file.name }
    if (index != -1) adapter().removeAt(index)

    if (adapter().items().isEmpty()) {
        binding?.llEmpty.setVisible()
        binding?.recyclerView.hide()
    }
}
