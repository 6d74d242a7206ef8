package com.dalrarix.main.ui.activity

internal class SearchQueryAction(
    private val activity: SearchChatActivity,
    private val query: String,
) : () -> Unit {

    override fun invoke() {
        // The held string goes to changeEngineType; no search starts here.
        activity.mViewModel.changeEngineType(query)
    }

    fun applyFilter() {
        // Applies the bound query as the view model's filter.
        activity.mViewModel.setFilter(query)
    }
}
