package com.dalrarix.main.ui.activity

import kotlinx.coroutines.CoroutineScope

/**
 * Asks the file list for its create-folder dialog (createFolderFlow); mViewModel must be a
 * TopicViewModel.
 */
class CreateFolderClickAction(private val activity: TopicInfoActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.mViewModel.createFolderFlow.emit(true)
    }
}
