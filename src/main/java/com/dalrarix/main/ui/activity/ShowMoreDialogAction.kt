package com.dalrarix.main.ui.activity

class ShowMoreDialogAction(private val activity: TopicChatActivity) : () -> Unit {
    override fun invoke() {
        // Only reopens the more dialog and does not refetch anything.
        activity.showMoreDialog()
    }
}
