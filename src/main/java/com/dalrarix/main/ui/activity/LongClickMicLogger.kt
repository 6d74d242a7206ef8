/*
 * Records the PptQuestionPage-LongClickMicIcon tracking event each time it is invoked.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.event.EventTracker

object LongClickMicLogger : () -> Unit {
    override fun invoke() {
        EventTracker.track("PptQuestionPage-LongClickMicIcon")
    }
}
