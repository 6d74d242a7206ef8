/*
 * Sends a "clickNormalAnswer" tracking event with isLogin false.
 */
package com.dalrarix.main.ui.floating

import com.dalrarix.network.event.EventTracker

internal fun trackNormalAnswerJob() {
    EventTracker.track("ImageOptionsWindow", mapOf("item" to "clickNormalAnswer", "isLogin" to false))
}
