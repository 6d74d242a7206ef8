/*
 * Emits true to the flow returned by getPublicFlag() and must run inside a coroutine.
 */
package com.dalrarix.main.ui.activity

class ItemClickSecondFlagEmitter(private val activity: TopicManageActivity) {
    suspend fun emit() {
        activity.mViewModel.getPublicFlag().emit(true)
    }
}
