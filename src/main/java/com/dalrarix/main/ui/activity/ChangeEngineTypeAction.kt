package com.dalrarix.main.ui.activity

internal class ChangeEngineTypeAction(
    private val activity: SearchChatActivity,
    private val engineType: String,
) : () -> Unit {

    override fun invoke() {
        // The held string goes to changeEngineType; no search starts here.
        activity.mViewModel.changeEngineType(engineType)
    }

    fun applyFilter() {
        // Applies the bound engine type as the view model's filter.
        activity.mViewModel.setFilter(engineType)
    }
}
