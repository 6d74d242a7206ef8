/*
 * Runs the activity's last-message theme change when this no-argument callback is invoked.
 */
package com.dalrarix.main.ui.activity

internal class ActivityCallbackAction(
    private val activity: SearchChatActivity,
) : () -> Unit {

    override fun invoke() {
        activity.changeLastMessageTheme()
    }
}
