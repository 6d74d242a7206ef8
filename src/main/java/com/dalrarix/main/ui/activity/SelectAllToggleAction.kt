package com.dalrarix.main.ui.activity

import com.dalrarix.main.viewmodel.TopicViewModel
import kotlinx.coroutines.CoroutineScope

class SelectAllToggleAction(
    private val activity: TopicInfoActivity,
    private val isAllSelected: Boolean
) : suspend (CoroutineScope) -> Unit {
    /**
     * Emits the inverse of isAllSelected, so a full selection toggles off.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (activity.mViewModel as TopicViewModel).ownerFlow.emit(!isAllSelected)
    }
}
