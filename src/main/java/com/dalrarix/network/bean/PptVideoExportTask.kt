/*
 * Polls the server for the export progress of one presentation video and, once it reports
 * completion, downloads the video and saves it to the media store. queryVideoProgress starts a
 * polling chain in the given scope that repeats every second. Each poll result is republished on
 * progressFlow and each download state on downloadFlow. Failures at either stage are reported
 * through EventTracker, and clear() cancels the latest poll.
 */
package com.dalrarix.network.bean

import app.session.SessionManager
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MediaExporter
import com.dalrarix.network.download.DownloadManager
import com.dalrarix.network.download.DownloadState
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.PptVideoProgress
import com.dalrarix.network.response.BaseResponse
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class PptVideoExportTask(
    private val scope: CoroutineScope,
    val pptId: String,
    val key: String,
    val thumbUrl: String,
) {

    /**
     * Holds only the most recently launched poll, because each poll launches the next one as a new
     * job.
     */
    private var progressJob: Job? = null

    /**
     * replay = 1 lets a collector that subscribes late still receive the last progress response;
     * downloadFlow below works the same way.
     */
    private val _progressFlow = MutableSharedFlow<BaseResponse<PptVideoProgress>>(replay = 1)
    val progressFlow: SharedFlow<BaseResponse<PptVideoProgress>> = _progressFlow

    private val _downloadFlow = MutableSharedFlow<DownloadState>(replay = 1)
    val downloadFlow: SharedFlow<DownloadState> = _downloadFlow

    private suspend fun downloadVideo() {

        // The file name depends only on key, so tasks with the same key write to the same cache
        // file.
        val destinationFile =
            File(
                AppGlobals.appContext.cacheDir,
                "ppt_video_$key.mp4"
            )

        DownloadManager.downloadFile(
            url = "/api/ppt/$pptId/download?pptVideoKey=$key",
            file = destinationFile,
        ).collect {
            // Each state is emitted before it is handled, so collectors also see states that need
            // no handling here.
            _downloadFlow.emit(it)
            when (it) {
                is DownloadState.DownloadSuccess -> {
                    MediaExporter.saveToMediaStore(
                        context = AppGlobals.appContext,
                        sourceFile = it.file,
                    )
                }
                is DownloadState.DownloadError -> {
                    trackError(
                        pptId = pptId,
                        key = key,
                        type = "download",
                        errMsg = it.error.message ?: ""
                    )
                }
                else -> {}
            }
        }
    }

    private fun trackError(pptId: String, key: String, type: String, progress: Int = 0, errMsg: String = "") {
        EventTracker.track(
            "PPT-exportVideoError", mapOf(
                "pptId" to pptId,
                "key" to key,
                "type" to type,
                "progress" to progress,
                "errMsg" to errMsg,
            )
        )
    }

    fun clear() {
        progressJob?.cancel()
        progressJob = null
    }

    // 每秒轮询导出进度，完成后下载视频，失败时上报
    fun queryVideoProgress() {
        // Polling stops when clear() is called or the scope is cancelled.
        progressJob = scope.launch {
            runCatching {
                SessionManager.apiService.getPptVideoProgress(
                    id = pptId,
                    pptVideoKey = key
                )
            }.getOrNull()?.also {
                val progress = it.data?.progress
                _progressFlow.emit(it)
                // Example: a successful response with progress 100 starts the download and ends
                // polling. Progress 40 falls through to the one-second delay, and so does a
                // request that throws, since it yields null.
                if (it.isSuc() && progress != null && progress >= 100) {
                    downloadVideo()
                    return@launch
                } else if (progress != null && (progress < 0) ) {
                    trackError(
                        pptId = pptId,
                        key = key,
                        type = "progress",
                        progress = progress
                    )
                    return@launch
                }
            }

            if (!isActive) {
                return@launch
            }

            // After the delay a fresh coroutine is launched rather than looping here; cancelling
            // during the delay throws, which ends the chain.
            delay(1000)
            queryVideoProgress()
        }
    }
}
