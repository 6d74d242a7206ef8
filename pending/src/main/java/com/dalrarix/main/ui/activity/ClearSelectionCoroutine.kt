/*
 * Clears the pending file selection by emitting a new empty list.
 */
package com.dalrarix.main.ui.activity

private suspend fun TopicInfoActivity.clearSelection() {
    mViewModel.pendingFiles.emit(arrayListOf())
}
