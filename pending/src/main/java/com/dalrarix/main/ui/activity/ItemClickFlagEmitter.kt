package com.dalrarix.main.ui.activity

class ItemClickFlagEmitter(private val activity: TopicManageActivity) {
    suspend fun emit() {
        // Always emits true to visibility; must be called from a coroutine.
        activity.mViewModel.visibility.emit(true)
    }
}
