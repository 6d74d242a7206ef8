/*
 * Suspending block for a coroutine launch that emits the pair false and empty text to the view
 * model's stepStateFlow.
 */
package com.dalrarix.main.ui.activity

import kotlinx.coroutines.CoroutineScope

/**
 * 重置标题步骤状态：不显示步骤，文案为空
 */
private class ResetStepStateCoroutine(private val activity: SearchResultActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.mViewModel.stepStateFlow.emit(false to "")
    }
}
