/*
 * Suspending action run from a coroutine scope; the call may wait until getFollowing() accepts the
 * value.
 */
package com.dalrarix.main.ui.activity

import kotlinx.coroutines.CoroutineScope

/**
 * Emits true into following.
 */
class PendingFlagEmitter(private val activity: TopicInfoActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.mViewModel.getFollowing().emit(true)
    }
}
