/*
 * Click callback that logs an API click event, then opens the API dialog over the host activity,
 * using the shared view model.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.ui.dialog.TopicApiDialog
import com.dalrarix.network.event.EventTracker

internal class ApiClickAction(private val activity: TopicInfoActivity) : Function0<Unit> {
    private fun showApiDialog() {
        EventTracker.track(
            "TopicPageClick",
            mapOf("clickItem" to "clickApi")
        )
        // A null hostActivity shows no dialog, but the event is already tracked.
        activity.hostActivity?.let {
            TopicApiDialog(
                it,
                activity.mViewModel
            ).createAndShow()
        }
    }

    override fun invoke() {
        showApiDialog()
    }
}
