/*
 * Downloads a URL into the given file and reports the outcome to the web page through the
 * activity. The download flow is collected inside run, so run suspends until the flow ends.
 * Progress updates the activity's progress, success opens the file and returns its name and path,
 * and errors show a toast and return a failure.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.network.download.DownloadManager
import com.dalrarix.network.download.DownloadState
import app.res.StringRes
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import java.io.File
import toast.ToastUtils

class DownloadFileCoroutine(
    private val url: String,
    private val file: File,
    private val trusted: Boolean,
    private val activity: CommonWebViewActivity,
    private val mimeType: String?,
    private val callbackId: String,
    private val action: String
) {
    suspend fun run() {
        // A cookie header is looked up only for trusted downloads; untrusted ones pass an empty
        // cookie to the download manager.
        val cookie = if (trusted) {
            activity.run { getCookieHeader(url) }
        } else {
            ""
        }
        // States are handled one at a time in the order the flow emits them.
        DownloadManager.downloadFile(url, file, trusted, cookie).collect(object : FlowCollector<DownloadState> {
            override suspend fun emit(value: DownloadState) {
                handleDownloadState(value)
            }

            private fun handleDownloadState(state: DownloadState) {
                when (state) {
                    is DownloadState.DownloadProgress -> {
                        activity.setProgress(state.progress)
                    }
                    is DownloadState.DownloadSuccess -> {
                        // The file is opened before the callback is sent, using the given MIME
                        // type, which may be null.
                        activity.openFile(file, mimeType)
                        activity.callbackResult(
                            callbackId = callbackId,
                            action = action,
                            success = true,
                            data = JSONObject()
                                .put("filename", file.name)
                                .put("path", file.absolutePath)
                        )
                    }
                    is DownloadState.DownloadError -> {
                        ToastUtils.show(AndroidUtils.getString(StringRes.downloadFailed))
                        // The web page receives a fixed error code, not details of the error.
                        activity.callbackResult(
                            callbackId = callbackId,
                            action = action,
                            success = false,
                            errorMessage = "download_failed"
                        )
                    }
                    else -> {}
                }
            }
        })
    }
}
