/*
 * Both upload methods launch on the caller's scope with the IO dispatcher and return the Job so it
 * can be cancelled; every callback is therefore invoked on an IO thread. uploadFile opens an
 * upload session, sends the file in parts of at most CHUNK_SIZE bytes, then asks the server to
 * complete the session and reports the resulting FileContent. A refused answer goes to onFailure
 * and stops the upload, while a thrown exception goes to onError.
 */
package com.dalrarix.main.utils

import android.webkit.MimeTypeMap
import app.session.SessionManager
import com.dalrarix.network.params.CreateChunkReq
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.UploadByUrlReq
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import com.dalrarix.network.interceptor.RequestEnvironment

/**
 * Uploads a file, in chunks, or a web page by its URL into a topic's folder (dirRootId), and
 * reports through the callbacks: onProgress(file, percent), onSuccess(file),
 * onFailure(name, message) for an answer the server refused and onError(message) for a request
 * that failed.
 */
class FileUploader(
    private val scope: CoroutineScope,
    private val dirRootId: String,
    private val onProgress: ((FileContent, Int) -> Unit)?,
    private val onSuccess: ((FileContent) -> Unit)?,
    private val onFailure: ((String, String) -> Unit)?,
    private val onError: ((String) -> Unit)?,
) {
    fun uploadFile(file: File): Job = scope.launch(Dispatchers.IO) {
        runCatching {
            val token = RequestEnvironment.encryptCaptchaPayload()
            // Extensions with no known type fall back to the wildcard type.
            val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "*/*"
            val created = SessionManager.apiService.createFileChunk(
                token, CreateChunkReq(mime, file.extension, file.name, file.length()), dirRootId
            )
            val chunk = created.data
            if (!created.isCodeSuc() || chunk == null) {
                onFailure?.invoke(file.name, created.errMsg)
                return@launch
            }
            val total = file.length()
            var sent = 0L
            var part = 1
            file.inputStream().use { input ->
                while (sent < total) {
                    // Example: a 12582912-byte file is sent as parts 1 and 2 of 5242880 bytes and
                    // part 3 of 2097152 bytes; toInt cannot overflow because a part never exceeds
                    // CHUNK_SIZE.
                    val size = minOf(CHUNK_SIZE, total - sent).toInt()
                    val buffer = ByteArray(size)
                    input.read(buffer, 0, size)
                    val filePart = MultipartBody.Part.createFormData(
                        "file", file.name, buffer.toRequestBody("application/octet-stream".toMediaTypeOrNull())
                    )
                    val numPart = MultipartBody.Part.createFormData("partNum", null, part.toString().toRequestBody(null))
                    // The range end is inclusive, so the first part of that file is sent as "bytes
                    // 0-5242879/12582912".
                    val resp = SessionManager.apiService.uploadFileChunk(
                        token, "bytes $sent-${sent + size - 1}/$total", filePart, numPart, chunk.id
                    )
                    if (!resp.isCodeSuc()) {
                        onFailure?.invoke(file.name, resp.errMsg)
                        return@launch
                    }
                    // Progress is reported against the session object chunk, not the final file;
                    // after the first part of the 12582912-byte file it is 5242880 * 100 /
                    // 12582912 = 41.
                    sent += size
                    part++
                    onProgress?.invoke(chunk, (sent * 100 / total).toInt())
                }
            }
            // The loop leaves part one past the last part sent, so part - 1 is the count of parts;
            // a zero-length file sends no parts and completes with 0.
            val done = SessionManager.apiService.completeFileChunk(token, chunk.id, part - 1)
            val content = done.data
            if (done.isCodeSuc() && content != null) onSuccess?.invoke(content)
            else onFailure?.invoke(file.name, done.errMsg)
        }.onFailure {
            // Cancellation is rethrown so that cancelling the returned Job stops the coroutine
            // instead of being reported through onError.
            if (it is CancellationException) throw it
            onError?.invoke(it.message.orEmpty())
        }
    }

    fun uploadUrl(url: String): Job = scope.launch(Dispatchers.IO) {
        runCatching {
            val resp = SessionManager.apiService.uploadByUrl(UploadByUrlReq(url), dirRootId)
            val content = resp.data
            if (resp.isCodeSuc() && content != null) onSuccess?.invoke(content)
            else onFailure?.invoke(url, resp.errMsg)
        }.onFailure {
            if (it is CancellationException) throw it
            onError?.invoke(it.message.orEmpty())
        }
    }

    companion object {
        /**
         * Bytes per uploaded part; only the last part may be shorter.
         */
        const val CHUNK_SIZE = 5242880L
    }
}
