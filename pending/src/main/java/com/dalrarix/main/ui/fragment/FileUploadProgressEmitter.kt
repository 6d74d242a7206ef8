package com.dalrarix.main.ui.fragment

// 文件描述：分块上传任务中向 ViewModel 的 Boolean 流发送 true
internal class FileUploadProgressEmitter(
    private val fragment: KnowledgeBaseFragment
) {

    /**
     * Always sends true and never false. It suspends, so it must run inside a coroutine.
     */
    suspend fun emit() {
        fragment.viewModel.pageFlowCount.emit(true)
    }
}
