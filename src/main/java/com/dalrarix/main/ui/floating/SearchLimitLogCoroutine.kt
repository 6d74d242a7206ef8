/*
 * Logs the searchLimit event with isLogin always set to true.
 */
package com.dalrarix.main.ui.floating

import com.dalrarix.network.event.EventTracker

suspend fun searchLimitLogCoroutine() {
    EventTracker.track("ImageOptionsWindow", mapOf("item" to "searchLimit", "isLogin" to true))
}
