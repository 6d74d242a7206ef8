/*
 * Asks the server to cancel a chunked upload by file id, using a newly built request payload.
 */
package com.dalrarix.main.ui.fragment

import app.session.SessionManager
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.params.FileContent

private suspend fun KnowledgeBaseFragment.stopUploadContinuation(file: FileContent) {
    val allParams = RequestEnvironment.encryptCaptchaPayload()
    val response = SessionManager.apiService.cancelFileChunk(allParams, file.id)
    // A failed cancellation shows nothing to the user.
    if (response.isCodeSuc()) {
        toast("上传 ${file.fileName} 已取消")
    }
}
