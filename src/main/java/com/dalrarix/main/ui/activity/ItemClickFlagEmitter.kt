package com.dalrarix.main.ui.activity

class ItemClickFlagEmitter(private val activity: TopicManageActivity) {
    suspend fun emit() {
        // Always emits true to createFolderFlow (the file list's create-folder dialog); must be
        // called from a coroutine.
        activity.mViewModel.createFolderFlow.emit(true)
    }
}
