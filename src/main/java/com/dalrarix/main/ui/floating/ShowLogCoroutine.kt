/*
 * Logs the ImageOptionsWindow show event, with only the item key.
 */
package com.dalrarix.main.ui.floating

import com.dalrarix.network.event.EventTracker

suspend fun showLogCoroutine() {
    EventTracker.track("ImageOptionsWindow", mapOf("item" to "show"))
}
