package com.dalrarix.main.ui.activity

internal class PageSelectAction(
    private val activity: SearchChatActivity,
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        // The mind tab is stored before the mind button is updated with the same value.
        activity.mViewModel.mindTab = it
        activity.updateMindButton(it)
    }
}
