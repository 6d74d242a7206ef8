package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.network.response.BaseResponse
import toast.ToastUtils
import java.io.File

private suspend fun KnowledgeBaseFragment.chunkResponseHandler(file: File, resp: BaseResponse<Any>) {
    // 上传任务已不在记录中时不处理
    uploadJobs[file.name] ?: return
    // Shows the server message, then drops the top row that chunkRefreshContinuation inserted at
    // position 0.
    ToastUtils.show(resp.errMsg)
    // 移除第一个显示的文件
    adapter().removeAt(0)

    if (adapter().items().isEmpty()) {
        binding?.llEmpty.setVisible()
        binding?.recyclerView.hide()
    }
}
