/*
 * Sends a "searchLimit" tracking event with isLogin false.
 */
package com.dalrarix.main.ui.floating

import com.dalrarix.network.event.EventTracker

private fun trackSearchLimitJob() {
    EventTracker.track("ImageOptionsWindow", mapOf("item" to "searchLimit", "isLogin" to false))
}
