package com.dalrarix.main.ui

import com.dalrarix.network.event.EventTracker

/**
 * A function object so it can be passed wherever a no-argument callback is expected.
 */
object LongClickMicLogger : () -> Unit {

    override operator fun invoke() {
        logLongClick()
    }

    private fun logLongClick() {
        EventTracker.track("HomePage-LongClickMicIcon")
    }

}
