/*
 * Emits true on the view model's loadingFlow while loading more data.
 */
package com.dalrarix.main.ui.fragment

/** loadMoreData 中启动的协程体。 */
internal suspend fun KnowledgeBaseV2Fragment.loadMoreLoadingCoroutine() {
    mViewModel.loadingFlow.emit(true)
}
