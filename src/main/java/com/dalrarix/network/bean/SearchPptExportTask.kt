/*
 * Polls the server for a PPT export's progress, then downloads the finished file. queryPptProgress
 * launches a coroutine in the given scope and emits each progress response to progressFlow. A
 * successful response at 100 or more runs downloadPpt, and a negative value is tracked as an error
 * and ends polling. Anything else, including a failed request, polls again a second later.
 * downloadPpt forwards each DownloadState to downloadFlow and, on success, asks the media scanner
 * to index the file.
 */
package com.dalrarix.network.bean

import config.UrlConfig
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

class SearchPptExportTask(
    private val scope: CoroutineScope,
    val pptId: String,
    val key: String,
    val thumbUrl: String,
    val chapterName: String
) {
    var file: File? = null
    private var progressJob: Job? = null
    /**
     * A replay of one lets a collector that subscribes late still get the latest progress
     * response.
     */
    private val _progressFlow = MutableSharedFlow<BaseResponse<PptVideoProgress>>(replay = 1)
    val progressFlow: SharedFlow<BaseResponse<PptVideoProgress>> = _progressFlow

    private val _downloadFlow : MutableSharedFlow<DownloadState> = MutableSharedFlow(replay = 1)
    val downloadFlow: SharedFlow<DownloadState> = _downloadFlow

    private suspend fun downloadPpt() {
        val dir = MediaExporter.getExportDir()
        val sdf = SimpleDateFormat("yyyy-MM-dd_HH-mm", Locale.getDefault())
        val timestamp = sdf.format(Date())
        // The target is kept in file; a chapter named "Unit 1: Cells" gives Unit_1_Cells, then an
        // underscore, the minute-precision timestamp and .ppt.
        file = File(dir, "${toSafeFileName(chapterName)}_${timestamp}.ppt")
        DownloadManager.downloadFile("${UrlConfig.host("ppt-service.example")}/api/search-ppt/$pptId/download-ppt?key=$key", file!!).collect {
            _downloadFlow.emit(it)
            when (it) {
                is DownloadState.DownloadError -> {
                    trackError(pptId,key,"download", errMsg = it.throwable.message ?: "")
                }
                is DownloadState.DownloadSuccess -> {
                    scanFileWithMediaScanner(AppGlobals.appContext, file!!)
                }
                else -> {
                    // This only leaves the lambda for this state, and collection goes on with the
                    // next emitted state.
                    return@collect
                }
            }
        }
    }

    private fun scanFileWithMediaScanner(context: Context, file: File) {
        MediaScannerConnection.scanFile(
            context, arrayOf(file.absolutePath), arrayOf("application/vnd.ms-powerpoint"), null
        )
    }

    private fun toSafeFileName(name: String): String {
        // Unsafe characters and whitespace become underscores, runs of underscores collapse and
        // edge underscores are trimmed, keeping at most 30 characters: "Unit 1: Cells" becomes
        // "Unit_1__Cells", then "Unit_1_Cells".
        return name.replace(Regex("""[\\/:*?"<>|\s]"""), "_").replace(Regex("_{2,}"), "_").trim('_')
            .take(30)
    }

    private fun trackError(pptId: String, key: String, type: String, progress: Int = 0, errMsg: String = "") {
        EventTracker.track(
            "PPT-exportVideoError", mapOf(
                "pptId" to pptId,
                "key" to key,
                "type" to type,
                "progress" to progress,
                "errMsg" to errMsg
            )
        )
    }

    fun clear() {
        progressJob?.cancel()
        progressJob = null
    }

    // Polls the export progress once a second until it is complete, has failed or the scope is no longer active.
    fun queryPptProgress() {
        progressJob = scope.launch {

            // Any exception from the request becomes null, which skips the checks below and
            // retries after the delay.
            val response = runCatching {
                SessionManager.apiService.getSearchPptProgress(pptId, key)
            }.getOrNull()
            if (response != null) {
                val pct = response.data?.progress
                _progressFlow.emit(response)

                // An unsuccessful response that reports 100 or more is not downloaded, and polling
                // goes on.
                if (response.isSuc() && pct != null && pct >= 100) {
                    downloadPpt()
                    return@launch
                }

                if (pct != null && pct < 0) {
                    trackError(pptId, key, "progress", pct)
                    return@launch
                }
            }

            if (!isActive) return@launch
            delay(1_000L)
            // Each retry launches a new job and replaces progressJob, so clear cancels whichever
            // poll is current.
            queryPptProgress()
        }
    }
}
