/*
 * Asks the server to cancel a file's chunked upload by its id, sending an encrypted captcha
 * payload. It shows a toast naming the file only on a success code.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.params.FileContent
import app.session.SessionManager

suspend fun FileListActivity.cancelFileUpload(file: FileContent) {
    val captchaData = RequestEnvironment.encryptCaptchaPayload()
    val apiService = SessionManager.apiService
    val response = apiService.cancelFileChunk(captchaData, file.id)
    if (response.isCodeSuc()) {
        showToast("上传 ${file.fileName} 已取消")
    }
}
