/*
 * On every emission, whatever its value, refreshes the user tab text, resets the fold state and
 * queries the search templates again.
 */
package com.dalrarix.main.ui

import kotlinx.coroutines.flow.FlowCollector

class ViewModelRefreshCollector(
    private val activity: MainNewActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.setUserTabText(true)
        activity.appViewModel.resetFoldState()
        activity.appViewModel.querySearchTemplate()
    }
}
