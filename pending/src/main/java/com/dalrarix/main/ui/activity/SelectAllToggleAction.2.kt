package com.dalrarix.main.ui.activity

internal class SelectAllToggleAction(
    private val activity: TopicManageActivity,
    private val isAllSelected: Boolean
) {
    suspend fun execute() {
        // Emits the inverse of the state captured at construction, toggling selection.
        activity.mViewModel.ownerFlow.emit(!isAllSelected)
    }
}
