/*
 * Marks thinking as done by posting true to the detail view model's thinking-done state.
 */
package com.dalrarix.main.ui.fragment

internal class MarkThinkingDoneAction(private val fragment: SearchInfoFragment) {
    fun run() {
        fragment.detailViewModel.getThinkingDoneState().postValue(true)
    }
}
