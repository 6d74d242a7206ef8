package com.dalrarix.main.viewmodel

import android.util.Log
import com.dalrarix.network.download.DownloadState
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadStateCollector(
    private val viewModel: SearchViewModel,
    private val file: File
) : FlowCollector<DownloadState> {
    override suspend fun emit(value: DownloadState) {
        handleDownloadState(value)
    }
    /**
     * Progress, success and error set exportStatus to 0, 1 and 2. The file becomes the upload
     * file only on success. Any other state is ignored.
     */
    private suspend fun handleDownloadState(state: DownloadState) {
        if (state is DownloadState.DownloadProgress) {
            viewModel.exportStatus.setValue(0)
            Log.d("~~~", "download in progress: ${state.progress}.")
        } else if (state is DownloadState.DownloadSuccess) {
            viewModel.exportStatus.setValue(1)
            viewModel.setUploadFile(file)
            Log.d("~~~", "download finished.")
        } else if (state is DownloadState.DownloadError) {
            viewModel.exportStatus.setValue(2)
            Log.d("~~~", "download error: ${state.error}.")
        }
    }
}
