package com.dalrarix.network.download

import java.io.File

/**
 * What a DownloadManager flow emits: progress in percent (0-100), then the saved file, or one error.
 */
sealed class DownloadState {
    data class DownloadProgress(val progress: Int) : DownloadState()

    data class DownloadSuccess(val file: File) : DownloadState()

    data class DownloadError(val throwable: Throwable) : DownloadState() {
        val error: Throwable get() = throwable
    }
}
