/*
 * Stateless callback that sends one fixed tracking event on each invocation.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.event.EventTracker

object LongClickMicAction : () -> Unit {
    override fun invoke() {
        logLongClick()
    }

    private fun logLongClick() {
        EventTracker.track("SearchResultPage-LongClickMicIcon")
    }
}
