/*
 * Logs the ImageOptionsWindow clickKnow event, always with isLogin true.
 */
package com.dalrarix.main.ui.floating

import com.dalrarix.network.event.EventTracker

suspend fun knowAltLogCoroutine() {
    EventTracker.track("ImageOptionsWindow", mapOf("item" to "clickKnow", "isLogin" to true))
}
