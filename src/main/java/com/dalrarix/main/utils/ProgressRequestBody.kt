/*
 * Streams a file as an OkHttp request body, copying it to the sink in 2048-byte chunks and
 * reporting a whole-number upload percentage to the listener after each chunk.
 */
package com.dalrarix.main.utils

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File

class ProgressRequestBody(
    private val file: File,
    private val contentType: String,
    private val progressListener: ProgressListener
) : RequestBody() {

    companion object

    fun interface ProgressListener {
        fun onProgress(progress: Int)
    }

    override fun contentType(): MediaType? = contentType.toMediaTypeOrNull()

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        val buffer = ByteArray(2048)
        var uploaded = 0L

        return file.inputStream().use { inputStream ->
            var read = inputStream.read(buffer)

            while (read != -1) {
                uploaded += read
                sink.write(buffer, 0, read)
                // The length is read from file.length() on each pass. For example, a 5000-byte
                // file reports 40 after its first 2048 bytes. An empty file never enters the loop,
                // so this never divides by zero.
                val progress = (100 * uploaded / contentLength()).toInt()
                progressListener.onProgress(progress)
                read = inputStream.read(buffer)
            }
        }
    }
}
