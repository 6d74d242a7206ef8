/*
 * No-argument callback that forwards each invocation to the view model's onExplainPause, with no
 * other logic.
 */
package com.dalrarix.main.ui.activity

private class RetryQuestionAction(private val activity: SearchResultActivity) : () -> Unit {

    override fun invoke() {
        retryQuestion()
    }

    private fun retryQuestion() {
        activity.mViewModel.onExplainPause()
    }

}
