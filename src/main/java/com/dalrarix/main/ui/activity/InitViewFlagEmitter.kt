/*
 * Emits true to the view model's editableFlow and must run inside a coroutine.
 */
package com.dalrarix.main.ui.activity

class InitViewFlagEmitter(private val activity: TopicManageActivity) {
    suspend fun emit() {
        activity.mViewModel.editableFlow.emit(true)
    }
}
