/*
 * Emits true on uploadFlag; uploadResultHandler launches this on sync-required responses.
 */
package com.dalrarix.main.ui.fragment

private suspend fun KnowledgeBaseFragment.uploadFlagEmitter() {
    viewModel.uploadFlag.emit(true)
}
