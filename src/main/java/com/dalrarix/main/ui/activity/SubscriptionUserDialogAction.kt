/*
 * When invoked, this shows SubscriptionUserFragment with the topic id, name and multiple-turn
 * flag. These values are read from the view model at that moment, so later changes to them are
 * picked up.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.ui.fragment.SubscriptionUserFragment

class SubscriptionUserDialogAction(private val activity: TopicChatActivity) : () -> Unit {
    override fun invoke() {
        showSubscriptionUserDialog()
    }

    private fun showSubscriptionUserDialog() {
        SubscriptionUserFragment.show(
            activity.supportFragmentManager,
            activity.topicViewModel.getTopicId(),
            activity.topicViewModel.topicName,
            activity.topicViewModel.hasMultipleTurns()
        )
    }
}
