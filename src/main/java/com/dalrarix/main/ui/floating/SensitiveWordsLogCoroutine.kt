/*
 * Logs the sensitiveWords event and sends no isLogin value at all.
 */
package com.dalrarix.main.ui.floating

import com.dalrarix.network.event.EventTracker

suspend fun sensitiveWordsLogCoroutine() {
    EventTracker.track("ImageOptionsWindow", mapOf("item" to "sensitiveWords"))
}
