/*
 * Callable object that logs a mic-icon long press to the event tracker when invoked.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.event.EventTracker

internal object PptLongClickMicIconAction : () -> Unit {
    private fun trackLongClickMicIcon() {
        EventTracker.track("PptMainPage-LongClickMicIcon")
    }

    override fun invoke() {
        trackLongClickMicIcon()
    }
}
