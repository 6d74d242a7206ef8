/*
 * Receives download states and turns them into Glide callbacks: on success it opens the file, and
 * on error it deletes the file and either fails or retries.
 */
package com.dalrarix.glide.fetcher

import com.bumptech.glide.load.data.DataFetcher
import com.dalrarix.network.download.DownloadState
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

/**
 * Handles download states of a cover file, retrying after a delay while retries remain.
 */
class FileDownloadCollector(
    private val scope: CoroutineScope,
    private val callback: DataFetcher.DataCallback<in InputStream>,
    private val file: File,
    private val fetcher: FileDataFetcher
) : FlowCollector<DownloadState> {
    override suspend fun emit(value: DownloadState) {
        handleDownloadState(value)
    }

    private suspend fun handleDownloadState(state: DownloadState) {
        // After cancel, no callback fires.
        if (!scope.isActive) {
            return
        }
        when (state) {
            is DownloadState.DownloadSuccess -> {
                // The stream is closed later by the fetcher's cleanup.
                callback.onDataReady(FileInputStream(file))
            }

            is DownloadState.DownloadError -> {
                // Deleting the file keeps a partial download from being read later.
                file.delete()
                if (fetcher.model.retryCount <= 0) {
                    callback.onLoadFailed(IllegalStateException(state.throwable.message))
                } else {
                    delay(2000)
                    // The count lives on the model and falls once per retry, so a count of 2 gives
                    // three attempts in all.
                    fetcher.model.retryCount--
                    fetcher.startLoadData(file, callback)
                }
            }

            else -> {

            }
        }
    }
}
