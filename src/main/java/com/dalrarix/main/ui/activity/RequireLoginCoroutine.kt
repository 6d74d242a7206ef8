/*
 * Asks the activity to require login, passing NoOpAction as the follow-up.
 */
package com.dalrarix.main.ui.activity

class RequireLoginCoroutine(private val activity: MetaPdfActivity) {
    operator fun invoke() {
        activity.requireLogin(NoOpAction)
    }

}
