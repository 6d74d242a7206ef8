/*
 * Suspends to emit true into the view model's editableFlow.
 */
package com.dalrarix.main.ui.activity

internal class EmitTrueFlowCoroutine(
    private val owner: TopicInfoActivity,
) {

    suspend fun execute() {
            owner.mViewModel.editableFlow.emit(true)
    }
}
