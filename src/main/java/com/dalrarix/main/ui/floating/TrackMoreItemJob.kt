/*
 * Sends a "more" item event for the image options window.
 */
package com.dalrarix.main.ui.floating

import com.dalrarix.network.event.EventTracker

private fun trackMoreItemJob() {
    EventTracker.track("ImageOptionsWindow", mapOf("item" to "more"))
}
