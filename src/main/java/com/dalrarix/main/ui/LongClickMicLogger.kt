/*
 * Singleton callback that records a home-page mic-icon long-click event through the event tracker
 * each time it is invoked.
 */
package com.dalrarix.main.ui

import com.dalrarix.network.event.EventTracker

internal object LongClickMicLogger : () -> Unit {

    override fun invoke() {
        logLongClickMicIcon()
    }

    private fun logLongClickMicIcon() {
        EventTracker.track("HomePage-LongClickMicIcon")
    }

}
