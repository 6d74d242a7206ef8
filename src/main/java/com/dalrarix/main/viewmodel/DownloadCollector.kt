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
     * totalCount doubles as the download status: 0 in progress, 1 finished, 2 failed.
     */
    private fun handleState(state: DownloadState) {
        when (state) {
            is DownloadState.DownloadProgress -> {
                model.totalCount.value = 0
                Log.d("~~~", "download in progress: ${state.progress}.")
            }

            is DownloadState.DownloadSuccess -> {
                model.totalCount.value = 1
                // The file is passed on only after a successful download.
                model.setUploadFile(file)
                Log.d("~~~", "download finished.")
            }

            is DownloadState.DownloadError -> {
                model.totalCount.value = 2
                Log.d("~~~", "download error: ${state.error}.")
            }
        }
    }
}
