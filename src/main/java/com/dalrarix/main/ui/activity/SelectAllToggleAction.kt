package com.dalrarix.main.ui.activity

import kotlinx.coroutines.CoroutineScope

class SelectAllToggleAction(
    private val activity: TopicInfoActivity,
    private val isAllSelected: Boolean
) : suspend (CoroutineScope) -> Unit {
    /**
     * Selects the inverse of isAllSelected, so a full selection toggles off.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.mViewModel.setAllSelected(!isAllSelected)
    }
}

internal class ManageSelectAllToggleAction(
    private val activity: TopicManageActivity,
    private val isAllSelected: Boolean
) {
    suspend fun execute() {
        // Selects the inverse of the state captured at construction, toggling selection.
        activity.mViewModel.setAllSelected(!isAllSelected)
    }
}
