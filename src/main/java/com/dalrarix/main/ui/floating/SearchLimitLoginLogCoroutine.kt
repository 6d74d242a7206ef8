/*
 * Sends the ImageOptionsWindow searchLimit event, passing isLogin as true.
 */
package com.dalrarix.main.ui.floating

import com.dalrarix.network.event.EventTracker

suspend fun searchLimitLoginLogCoroutine() {
    EventTracker.track("ImageOptionsWindow", mapOf("item" to "searchLimit", "isLogin" to true))
}
