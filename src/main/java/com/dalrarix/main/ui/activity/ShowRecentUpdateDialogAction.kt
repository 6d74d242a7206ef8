/*
 * Builds a new TopicRecentUpdateDialog from the activity and its topic view model on every call,
 * then shows it.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.ui.dialog.TopicRecentUpdateDialog

class ShowRecentUpdateDialogAction(private val activity: TopicChatActivity) : () -> Unit {
    override fun invoke() {
        TopicRecentUpdateDialog(
            activity,
            activity.topicViewModel,
        ).showDialog()
    }
}
