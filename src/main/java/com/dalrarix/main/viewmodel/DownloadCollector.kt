/*
 * Collects a download flow for one target file. Each state is mapped onto the view model's
 * exportStatus, and on success the file is handed to setUploadFile.
 */
package com.dalrarix.main.viewmodel

import android.util.Log
import com.dalrarix.network.download.DownloadState
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class DownloadCollector(private val model: SearchViewModel, private val file: File) :
        FlowCollector<DownloadState> {
    override suspend fun emit(value: DownloadState) {
        handleState(value)
    }

    /**
     * exportStatus doubles as the download status: 0 in progress, 1 finished, 2 failed.
     */
    private fun handleState(state: DownloadState) {
        when (state) {
            is DownloadState.DownloadProgress -> {
                // Every progress event writes 0 again, so repeated updates keep the status at
                // in-progress.
                model.exportStatus.value = 0
                Log.d("~~~", "download in progress: ${state.progress}.")
            }

            is DownloadState.DownloadSuccess -> {
                model.exportStatus.value = 1
                // The file is passed on only in the success branch. Progress and error states
                // never touch it, and status 1 is set first.
                model.setUploadFile(file)
                Log.d("~~~", "download finished.")
            }

            is DownloadState.DownloadError -> {
                model.exportStatus.value = 2
                Log.d("~~~", "download error: ${state.error}.")
            }
        }
    }
}
