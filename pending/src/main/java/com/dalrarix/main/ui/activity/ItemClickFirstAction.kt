package com.dalrarix.main.ui.activity

import com.dalrarix.main.viewmodel.TopicViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Emits true into visibility; mViewModel must be a TopicViewModel.
 */
class ItemClickFirstAction(private val activity: TopicInfoActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (activity.mViewModel as TopicViewModel).visibility.emit(true)
    }
}
