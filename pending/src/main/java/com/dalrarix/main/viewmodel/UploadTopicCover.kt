/*
 * Uploads an image file as a multipart cover for target and id, then emits the server's response
 * to stringResponseFlow.
 */
package com.dalrarix.main.viewmodel

import app.session.SessionManager
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal suspend fun TopicViewModel.uploadTopicCover(file: File, target: String, id: String) {
    val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
    // The file goes in form field "file" under its own name.
    val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
    stringResponseFlow.emit(
        SessionManager.apiService.uploadCoverImage(target = target, id = id, file = part)
    )
}
