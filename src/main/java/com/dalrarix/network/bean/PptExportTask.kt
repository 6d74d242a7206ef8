/*
 * Drives one PPT export from server-side progress to a saved file. queryPptProgress polls the
 * progress endpoint and republishes each response on progressFlow; once a successful response
 * reports 100 or more, it downloads the result into the export directory, sets file and
 * republishes each DownloadState on downloadFlow. A negative progress or a download error is sent
 * to trackError and ends the task. Both flows replay their latest value to new collectors.
 */
package com.dalrarix.network.bean

import android.content.Context
import android.media.MediaScannerConnection
import app.session.SessionManager
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MediaExporter
import com.dalrarix.network.download.DownloadManager
import com.dalrarix.network.download.DownloadState
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.PptVideoProgress
import com.dalrarix.network.response.BaseResponse
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class PptExportTask(
    private val scope: CoroutineScope,
    val pptId: String,
    val key: String,
    val thumbUrl: String,
    val chapterName: String
) {
    /**
     * Replaced on every poll, because each retry launches a fresh coroutine; it holds the newest
     * one, which is also the one that runs the download.
     */
    private var progressJob: Job? = null
    private val _progressFlow = MutableSharedFlow<BaseResponse<PptVideoProgress>>(replay = 1)
    val progressFlow: SharedFlow<BaseResponse<PptVideoProgress>> = _progressFlow
    private val _downloadFlow = MutableSharedFlow<DownloadState>(replay = 1)
    val downloadFlow: SharedFlow<DownloadState> = _downloadFlow
    var file: File? = null

    // Polls the export progress once a second until it finishes, fails or the scope is no longer active.
    fun queryPptProgress() {
        progressJob = scope.launch {
            // An exception becomes null, which skips emitting and falls through to the one-second
            // retry.
            val res = runCatching { SessionManager.apiService.getPptxProgress(pptId, key) }.getOrNull()
            val progress = res?.data?.progress
            if (res != null) {
                _progressFlow.emit(res)
                // An unsuccessful response that reports 100 keeps polling.
                if (res.isSuc() && progress != null && progress >= 100) {
                    downloadPpt()
                    return@launch
                }

                if (progress != null && progress < 0) {
                    trackError(pptId, key, "progress", progress)
                    return@launch
                }
            }
            if (!isActive) return@launch
            delay(1000)
            // Recursion launches a new coroutine rather than looping, so clear must cancel
            // whichever job was stored last.
            queryPptProgress()
        }
    }

    private suspend fun downloadPpt() {
        val timestamp = SimpleDateFormat("yyyy-MM-dd_HH-mm", Locale.getDefault()).format(Date())
        // Example: chapterName "Unit 1: Intro" becomes "Unit_1_Intro", then an underscore, the
        // minute-precision timestamp and ".pptx".
        file = File(MediaExporter.getExportDir(), "${chapterName.toSafeFileName()}_$timestamp.pptx")
        val path = "/api/ppt/$pptId/download-pptx?key=$key"
        DownloadManager.downloadFile(path, file!!).collect {
            _downloadFlow.emit(it)
            when (it) {
                is DownloadState.DownloadSuccess -> {
                    // Registers the finished file with the media index under the presentation MIME
                    // type, with no completion callback.
                    scanFileWithMediaScanner(AppGlobals.appContext, file!!)
                }
                is DownloadState.DownloadError -> trackError(pptId, key, "download", 0, it.throwable.message ?: "")
                else -> {}
            }
        }
    }

    private fun scanFileWithMediaScanner(context: Context, file: File) {
        MediaScannerConnection.scanFile(
            context,
            arrayOf(file.absolutePath),
            arrayOf("application/vnd.openxmlformats-officedocument.presentationml.presentation"),
            null
        )
    }

    /**
     * Replaces backslashes, slashes, characters reserved in file names and whitespace with
     * underscores, collapses runs of underscores and strips them from both ends.
     */
    private fun String.toSafeFileName(): String = this
        .replace(Regex("[\\\\/:*?\"<>|\\s]"), "_")
        .replace(Regex("_{2,}"), "_")
        .trim('_')

    /**
     * Sends one analytics event; progress defaults to 0 and errMsg to empty.
     */
    private fun trackError(pptId: String, key: String, type: String, progress: Int = 0, errMsg: String = "") {
        EventTracker.track("PPT-exportVideoError", mapOf("pptId" to pptId,  "key" to key, "type" to type, "progress" to progress, "errMsg" to errMsg))
    }

    /**
     * Leaves file and the replayed flow values in place.
     */
    fun clear() {
        progressJob?.cancel()
        progressJob = null
    }
}
