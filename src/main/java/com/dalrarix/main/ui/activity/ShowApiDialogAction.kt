/*
 * Records a clickApi event, then opens TopicApiDialog on the activity's hostActivity with its view
 * model.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.ui.dialog.TopicApiDialog
import com.dalrarix.network.event.EventTracker

class ShowApiDialogAction(private val manageActivity: TopicManageActivity) : () -> Unit {
    fun showApiDialog() {
        EventTracker.track("TopicPageClick",
            mapOf("clickItem" to "clickApi"))
        val activity = manageActivity.hostActivity
        // The event is tracked before this check, so it is logged even when no dialog opens.
        if (activity == null) {
            return
        }
        TopicApiDialog(activity, manageActivity.mViewModel).createAndShow()
    }

    override fun invoke() {
        showApiDialog()
    }
}
