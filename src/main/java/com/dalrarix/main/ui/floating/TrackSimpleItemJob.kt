/*
 * Sends a "simple" item event for the image options window.
 */
package com.dalrarix.main.ui.floating

import com.dalrarix.network.event.EventTracker

private fun trackSimpleItemJob() {
    EventTracker.track("ImageOptionsWindow", mapOf("item" to "simple"))
}
