/*
 * No-argument callback that asks the view model to run searchByHistory again on each invocation.
 */
package com.dalrarix.main.ui.activity

private class RefreshViewModelAction(private val activity: SearchResultActivity) : () -> Unit {

    override fun invoke() {
        refreshViewModel()
    }

    private fun refreshViewModel() {
        activity.mViewModel.searchByHistory()
    }

}
