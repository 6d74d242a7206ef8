package com.dalrarix.main.ui.activity

class RetryAction(private val activity: TopicChatActivity) : () -> Unit {
    override fun invoke() {
        // Retry only reopens the more dialog and does not refetch anything.
        activity.showMoreDialog()
    }
}
