/*
 * Turns each DownloadState of a PDF download into changes on the activity. Progress updates the
 * progress text. Success records the preview URL as downloaded and opens the saved file. An error
 * hides the download panel, shows a toast, records a tracking event and closes the activity. The
 * collector holds one activity and one target file, so each download needs its own instance while
 * that activity is alive.
 */
package com.dalrarix.main.ui.activity

import androidx.lifecycle.lifecycleScope
import app.res.StringRes
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.utils.TimerLogUtils
import com.dalrarix.network.download.DownloadState
import com.dalrarix.network.event.EventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import log.LogUtil
import toast.ToastUtils
import java.io.File

internal class DownloadStateCollector(private val activity: MetaPdfActivity, private val file: File) : FlowCollector<DownloadState> {
    override suspend fun emit(state: DownloadState) {
        handleDownloadState(state)
    }

    private suspend fun handleDownloadState(state: DownloadState) {
        when (state) {
            is DownloadState.DownloadProgress -> {
                LogUtil.debug("progress:" + state.progress)
                // The progress text is set in a coroutine on the main dispatcher in the activity's
                // lifecycle scope. The view update therefore runs on the UI thread whichever
                // dispatcher emits, and it is dropped once that scope is cancelled.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    // Above 95 the finishing text replaces the percentage: 96 shows the finishing
                    // string, while 95 still shows the formatted progress.
                    if (state.progress>95){
                        activity.mBinding.tvDownloadProgress.setText(AndroidUtils.getString(StringRes.downloadFinishing))
                    }else{
                        activity.mBinding.tvDownloadProgress.setText(String.format(AndroidUtils.getString(StringRes.downloadProgress), state.progress))
                    }
                }
            }

            is DownloadState.DownloadSuccess -> {
                TimerLogUtils.logStep("success downloadFile")
                // Stores true under the preview URL as key before the file is opened.
                MmkvStore.put(
                    activity.pdfProtocol.previewUrl, true
                )
                activity.openPdfFile(file)
            }

            is DownloadState.DownloadError -> {
                activity.mBinding.clDownload.hide()
                // A message containing "Response" gets the generic failure text instead of the raw
                // message. Other messages are shown as they are, and an empty one falls back to
                // the generic text.
                if (state.throwable.message?.contains("Response") == true) {
                    ToastUtils.show(AndroidUtils.getString(StringRes.downloadFailed))
                } else {
                    ToastUtils.show(state.throwable.message?.ifEmpty {
                        AndroidUtils.getString(StringRes.downloadFailed)
                    })
                }

                EventTracker.track(
                    name = "download-pdf-failed",
                    properties = mapOf("url" to activity.pdfProtocol.previewUrl)
                )
                // The activity is closed only after the failure event is recorded, so a failed
                // download ends this screen.
                activity.finish()
            }
        }
    }
}
