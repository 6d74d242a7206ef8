package com.dalrarix.main.ui.activity

class ShowMenuCoroutine(private val activity: MetaPdfActivity) {
    operator fun invoke() {
        // Asks for login with nothing queued to run afterward.
        activity.requireLogin(NoOpAction)
    }

}
