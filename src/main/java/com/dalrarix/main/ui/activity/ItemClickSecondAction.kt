/*
 * Suspending action that emits true into the view model's public-flag flow, suspending if emit
 * must wait.
 */
package com.dalrarix.main.ui.activity

import kotlinx.coroutines.CoroutineScope

class ItemClickSecondAction(private val activity: TopicInfoActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.mViewModel.getPublicFlag().emit(true)
    }
}
