package com.dalrarix.main.ui.activity

import com.dalrarix.main.ui.fragment.SubscriptionUserFragment

class ShareDialogAction(private val activity: TopicChatActivity) : () -> Unit {
    override fun invoke() {
        showShareDialog()
    }

    private fun showShareDialog() {
        // The view model is read at click time, not when the action is built.
        SubscriptionUserFragment.show(
            activity.supportFragmentManager,
            activity.topicViewModel.getTopicId(),
            activity.topicViewModel.topicName,
            activity.topicViewModel.hasMultipleTurns()
        )
    }
}
