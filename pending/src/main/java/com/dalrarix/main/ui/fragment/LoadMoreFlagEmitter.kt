/*
 * Emits true on the view model's loadMoreFlag from a coroutine.
 */
package com.dalrarix.main.ui.fragment

private suspend fun KnowledgeBaseFragment.loadMoreFlagEmitter() {
    viewModel.loadMoreFlag.emit(true)
}
