/*
 * Polls the server once per second for the export progress of a presentation, then downloads the
 * finished file into a per-app folder under the public Downloads directory and registers it with
 * the media scanner. queryPptProgress launches a coroutine in the given scope. Each response is
 * emitted to progressFlow, and once progress reaches 100 it calls downloadPpt, whose download
 * states are relayed to downloadFlow. A failed request or a negative progress ends polling and is
 * reported through trackError, and clear cancels the job that is currently running.
 */
package com.dalrarix.network.bean

import config.UrlConfig
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import app.session.SessionManager
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.network.download.DownloadManager
import com.dalrarix.network.download.DownloadState
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GeneratePptExportTask(
    private val scope: CoroutineScope,
    val pptId: String,
    val key: String,
    val thumbUrl: String,
    val chapterName: String,
    val type: String,
) {
    // 进度回调
    private var progressJob: Job? = null
    /**
     * replay = 1 lets a collector that subscribes late receive the latest progress response
     * straight away.
     */
    private val _progressFlow = MutableSharedFlow<BaseResponse<Int>>(replay = 1)
    val progressFlow: SharedFlow<BaseResponse<Int>> = _progressFlow

    // 下载状态回调
    private val _downloadFlow = MutableSharedFlow<DownloadState>(replay = 1)
    /**
     * Also replays one value, so a late collector sees the latest download state.
     */
    val downloadFlow: SharedFlow<DownloadState> = _downloadFlow

    // 下载完成文件
    var file: File? = null

    /**
     * Each poll stores its own newly launched job in progressJob, so cancelling the latest one
     * stops the chain. The download runs inside that job too, so clear cancels it as well.
     */
    fun clear() {
        progressJob?.cancel()
        progressJob = null
    }

    /**
     * An unsuccessful response with null progress is emitted and then polled again.
     */
    fun queryPptProgress() {
        // Polling stops when clear() is called or the scope is cancelled.
        progressJob = scope.launch {
            val resp = try {
                SessionManager.apiService.getPptExportProgress(pptId, type, key)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (resp == null) {
                trackError(pptId, key, "progress", -1)
                return@launch
            }
            val progress = resp.data
            _progressFlow.emit(resp)
            // The download suspends inside this job, so no further poll is scheduled after
            // success.
            if (resp.isSuc() && progress != null && progress >= 100) {
                downloadPpt()
            } else if (progress != null && progress < 0) {
                // A negative progress is treated as a failure; it is reported and polling stops.
                trackError(pptId, key, "progress", progress)
            } else if (isActive) {
                // 每秒重新查询一次进度
                delay(1000)
                // Rather than looping, this launches a fresh job that replaces progressJob, and
                // the current job then finishes.
                queryPptProgress()
            }
        }
    }

    private suspend fun downloadPpt() {
        val dstDir =
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                AppGlobals.appContext.packageName
            ).also {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }
        // For example, chapter "Unit 1: Intro" with type "pptx" gives
        // "Unit_1_Intro_<yyyy-MM-dd_HH-mm>.pptx". Two exports of the same chapter in the same
        // minute get the same name.
        val filename =
            SimpleDateFormat("yyyy-MM-dd_HH-mm", Locale.getDefault())
                .format(Date())
                .let { "${toSafeFileName(chapterName)}_${it}.${type}" }
        // Assigned before downloading, so callers can reach the target file through the file
        // property.
        val dstFile = File(dstDir, filename).also { file = it }
        val url =
            "${UrlConfig.host("app.example")}/api/presentation/${pptId}/download-${type}?taskId=${key}"
        DownloadManager.downloadFile(
            url = url,
            file = dstFile,
        ).collect { _downloadFlow.emit(it)
            when (it) {
                is DownloadState.DownloadSuccess -> {
                    // file was set just before collection began, so the !! cannot fail here.
                    scanFileWithMediaScanner(
                        AppGlobals.appContext,
                        file!!
                    )
                }

                is DownloadState.DownloadError -> {
                    // Progress is reported as 0 for download errors, and an empty string when the
                    // throwable has no message.
                    trackError(pptId, key, "download", 0, it.throwable.message ?: "")
                }

                else -> {
                }
            }
        }
    }

    private fun scanFileWithMediaScanner(context: Context, file: File) {
        MediaScannerConnection.scanFile(
            context,
            arrayOf(file.absolutePath), // 文件路径
            arrayOf("application/vnd.ms-powerpoint"), // MIME 类型
            null // 扫描完成后可选的回调
        )
    }

    /**
     * For example, "a / b:c" becomes "a___b_c", then collapses to "a_b_c". The result is trimmed
     * of edge underscores and cut to 30 characters.
     */
    private fun toSafeFileName(name: String): String {
        return name
            // 移除或替换Windows下不允许的特殊字符
            .replace(Regex("[\\\\/:*?\"<>|\\s]"), "_")
            // 合并多个连续下划线
            .replace(Regex("_{2,}"), "_")
            .trim('_')
            .take(30)
    }

    private fun trackError(
        pptId: String,
        key: String,
        type: String,
        progress: Int = 0,
        errMsg: String = ""
    ) {
        EventTracker.track(
            "PPT-exportGeneratePptError", mapOf(
                "pptId" to pptId,
                "key" to key,
                "type" to type,
                "progress" to progress,
                "errMsg" to errMsg,
            )
        )
    }
}
