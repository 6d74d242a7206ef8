/*
 * Emits the adapter's current data list again on the view model's filesFlow.
 */
package com.dalrarix.main.ui.fragment

/** loadMoreData 中启动的协程体。 */
internal suspend fun KnowledgeBaseV2Fragment.loadMoreListCoroutine() {
    mViewModel.filesFlow.emit(adapter.data)
}
