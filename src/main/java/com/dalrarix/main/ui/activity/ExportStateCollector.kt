/*
 * Handles the states of an export download. Success shares the given file and then hides the
 * loading indicator, progress is ignored, and an error shows a toast and hides loading.
 */
package com.dalrarix.main.ui.activity

import app.res.StringRes
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.network.download.DownloadState
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

internal class ExportStateCollector(private val activity: MetaPdfActivity, private val file: File) : FlowCollector<DownloadState> {
    override suspend fun emit(state: DownloadState) {
        handleExportState(state)
    }

    private suspend fun handleExportState(state: DownloadState) {
        when (state) {
            is DownloadState.DownloadSuccess -> {
                activity.shareFile(file)
                activity.dismissLoading()
            }

            is DownloadState.DownloadProgress -> {
            }

            is DownloadState.DownloadError -> {
                // A null or empty error message falls back to the export-failed text, so the toast
                // is never blank.
                activity.showToast(state.throwable.message.orEmpty()
                    .ifEmpty { AndroidUtils.getString(StringRes.exportFailed) })
                activity.dismissLoading()
            }
        }
    }
}
