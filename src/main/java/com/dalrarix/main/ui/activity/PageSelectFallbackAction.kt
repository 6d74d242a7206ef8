package com.dalrarix.main.ui.activity

internal class PageSelectFallbackAction(
    private val activity: SearchChatActivity,
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        // Same steps as PageSelectAction: store the mind tab, then refresh the mind button.
        activity.mViewModel.mindTab = it
        activity.updateMindButton(it)
    }
}
