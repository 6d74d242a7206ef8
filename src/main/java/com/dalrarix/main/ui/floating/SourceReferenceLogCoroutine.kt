package com.dalrarix.main.ui.floating

import com.dalrarix.network.event.EventTracker

suspend fun ImageOptionsWindow.sourceReferenceLogCoroutine(position: Int) {
    // Sends the clicked position as index, with searchViewModel.sessionId as sessionId.
    EventTracker.track(
        "SearchDetail-clickReference",
        mapOf("sessionId" to searchViewModel.sessionId, "index" to position)
    )
}
