/*
 * Suspends to emit true into the view model's getReady() flow.
 */
package com.dalrarix.main.ui.activity

internal class EmitOptionFlagCoroutine(
    private val owner: TopicInfoActivity,
) {

    suspend fun execute() {
            owner.mViewModel.getReady().emit(true)
    }
}
