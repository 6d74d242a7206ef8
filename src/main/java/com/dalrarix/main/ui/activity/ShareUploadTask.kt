/*
 * Uploads an image as a multipart form part to the solve-problem activity endpoint. On a success
 * code it logs a success event and re-queries the solve problem with true; otherwise it logs the
 * error code and message and shows the message as a toast.
 */
package com.dalrarix.main.ui.activity

import app.session.SessionManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import toast.ToastUtils

// 分享上传任务
class ShareUploadTask(val file: File, val activity: ImageOptionsActivity) {
    suspend fun upload() {
        val requestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        // The part is named files and carries the file's own name; its content type is always
        // image/jpeg, whatever the file actually holds.
        val part = MultipartBody.Part.createFormData("files", file.name, requestBody)
        // This call suspends, so upload must run in a coroutine; any exception it throws is not
        // caught here and reaches the caller.
        val result = SessionManager.apiService.updateSolveProblemActivity(part)
        if (result.isCodeSuc()) {
            activity.searchViewModel.logEvent(
                "SearchDetail-advanceShareUploadSuccess"
            )
            activity.querySolveProblem(true)
        } else {
            activity.searchViewModel.logEvent(
                "SearchDetail-advanceShareUploadFail",
                mapOf("code" to result.errCode, "msg" to result.errMsg)
            )
            ToastUtils.show(result.errMsg)
        }
    }
}
