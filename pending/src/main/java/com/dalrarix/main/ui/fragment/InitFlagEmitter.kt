/*
 * Sets the view model's editable flow to true when run is called.
 */
package com.dalrarix.main.ui.fragment

private class InitFlagEmitter(private val fragment: KnowledgeBaseFragment) {
    suspend fun run() {
        fragment.viewModel.editable.emit(true)
    }
}
