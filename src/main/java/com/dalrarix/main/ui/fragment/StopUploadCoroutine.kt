/*
 * Calls cancelFileChunk for the file's id with a token from
 * RequestEnvironment.encryptCaptchaPayload(), and shows a toast naming the file only when
 * isCodeSuc() reports success; any other code shows nothing.
 */
package com.dalrarix.main.ui.fragment

import app.session.SessionManager
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.params.FileContent

/** stopUpload 中启动的协程体。 */
internal suspend fun KnowledgeBaseV2Fragment.stopUploadCoroutine(file: FileContent) {
    val res = SessionManager.apiService.cancelFileChunk(
        token = RequestEnvironment.encryptCaptchaPayload(),
        id = file.id
    )
    if (res.isCodeSuc()) {
        toast("上传 ${file.fileName} 已取消")
    }
}
