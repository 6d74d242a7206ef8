/*
 * Sends the searchLimit event with isLogin false, unlike the other searchLimit loggers.
 */
package com.dalrarix.main.ui.floating

import com.dalrarix.network.event.EventTracker

suspend fun searchLimitLogoutLogCoroutine() {
    EventTracker.track("ImageOptionsWindow", mapOf("item" to "searchLimit", "isLogin" to false))
}
