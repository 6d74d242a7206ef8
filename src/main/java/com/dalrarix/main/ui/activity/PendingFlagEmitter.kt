package com.dalrarix.main.ui.activity

import com.dalrarix.main.viewmodel.TopicViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Emits true into following; mViewModel must be a TopicViewModel or the cast throws.
 */
class PendingFlagEmitter(private val activity: TopicInfoActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (activity.mViewModel as TopicViewModel).getFollowing().emit(true)
    }
}
