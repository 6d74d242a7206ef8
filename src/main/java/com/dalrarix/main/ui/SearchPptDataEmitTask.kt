/*
 * Publishes a selected page index to the activity's view model from a coroutine.
 */
package com.dalrarix.main.ui

class SearchPptDataEmitTask(
    private val position: Int,
    private val act: LearnMainActivity
) {
    suspend operator fun invoke() {
        // Forwards position unchanged to selectedPageFlow.
        act.mViewModel.selectedPageFlow.emit(position)
    }
}
