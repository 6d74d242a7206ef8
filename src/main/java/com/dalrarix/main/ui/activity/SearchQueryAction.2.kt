package com.dalrarix.main.ui.activity

// === 2. SearchQueryAction ===
class SearchQueryAction(
    private val activity: SearchChatActivity,
    private val query: String
) : () -> Unit {
    override fun invoke() {
        // Applies the bound query as the view model's filter.
        activity.mViewModel.setFilter(query)
    }
}
