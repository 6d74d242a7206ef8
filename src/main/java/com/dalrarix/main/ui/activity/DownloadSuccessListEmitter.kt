/*
 * Emits a fresh empty list to selectedFilesFlow and must run inside a coroutine.
 */
package com.dalrarix.main.ui.activity

class DownloadSuccessListEmitter(private val activity: TopicManageActivity) {
    suspend fun emit() {
        activity.mViewModel.selectedFilesFlow.emit(mutableListOf())
    }
}
