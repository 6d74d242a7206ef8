package com.dalrarix.main.ui.activity

internal class PageSelectAction(
    private val activity: SearchChatActivity,
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        // Verbosity is stored before the mind button is updated with the same value.
        activity.mViewModel.verbosity = it
        activity.updateMindButton(it)
    }
}
