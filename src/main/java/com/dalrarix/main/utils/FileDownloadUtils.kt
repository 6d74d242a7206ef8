/*
 * Downloads several URLs at once into a package-named folder under the public Downloads directory,
 * toasting each file's outcome on the main thread. One IO coroutine launches a child job per URL
 * that collects DownloadManager's state flow. A shared allSuccess flag is cleared by any failure
 * or exception, and after all jobs join the callback receives it.
 */
package com.dalrarix.main.utils

import android.os.Environment
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.network.download.DownloadManager
import com.dalrarix.network.download.DownloadState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn
import app.res.StringRes
import toast.ToastUtils

object FileDownloadUtils {

    /**
     * 并发下载所有文件，全部结束后回调是否全部成功
     */
    fun downloadFilesToDalrarix(
        fileUrls: List<String>, // 文件URL列表
        fileNames: List<String>, // 对应文件名列表
        onSuccessMessage: ((Boolean) -> Unit)?, // 下载结束时的回调，参数为是否全部成功
    ) {
        // The scope is created here and tied to no lifecycle, so downloads outlive the caller, and
        // the callback runs on an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            // Written from several child coroutines, but it only ever goes from true to false.
            var allSuccess = true
            // 指定保存目录：系统下载目录 + 包名
            val downloadDir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                AppGlobals.context.packageName
            ).apply { if (!exists()) mkdirs() } // 确保目录存在
            // 并发下载所有文件
            val downloadJobs = fileUrls.mapIndexedNotNull { index, url ->
                val fileName = fileNames.getOrNull(index) ?: "default_filename"
                // Missing names fall back to one default; for example, three URLs with one name
                // give two files both named default_filename.
                val file = File(downloadDir, fileName)
                // Each URL yields a launched child Job, which is what joinAll waits on.
                url?.let { urlString ->
                    launch {
                        try {
                            // 直接调用suspend函数收集进度
                            DownloadManager.downloadFile(
                                url = urlString,
                                file = file
                            )
                                .flowOn(Dispatchers.IO) // 指定Flow执行在IO线程
                                .collect { downLoadFinished ->
                                    when (downLoadFinished) {
                                        is DownloadState.DownloadSuccess -> {
                                            // Success only shows a toast and leaves allSuccess
                                            // unchanged.
                                            withContext(Dispatchers.Main) {
                                                ToastUtils.show(AndroidUtils.getString(StringRes.downloadSuccessToast, file.name))

                                            }
                                        }
                                        is DownloadState.DownloadProgress -> {
                                            // 进度更新无需处理
                                        }
                                        else -> {
                                            // Any state other than success or progress counts as a
                                            // failure.
                                            allSuccess = false
                                            withContext(Dispatchers.Main) {
                                                ToastUtils.show(AndroidUtils.getString(StringRes.downloadFailedToast, file.name))
                                            }
                                        }
                                    }

                                }
                        } catch (e: Exception) {
                            // A thrown exception also clears the flag, and catching it keeps it
                            // from cancelling the parent scope and the sibling downloads.
                            allSuccess = false
                            withContext(Dispatchers.Main) {
                                ToastUtils.show(AndroidUtils.getString(StringRes.downloadErrorToast, e.message))
                            }
                        }
                    }
                }
            }

            // 等待所有下载完成（无论成功失败）
            downloadJobs.joinAll()
            // 判断是否所有下载都成功
            if (allSuccess) {
                // Called once, after joinAll, with the final value of the flag.
                onSuccessMessage?.invoke(true)
            } else {
                onSuccessMessage?.invoke(false)
            }
        }

    }
}
