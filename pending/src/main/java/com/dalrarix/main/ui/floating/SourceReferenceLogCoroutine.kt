package com.dalrarix.main.ui.floating

import com.dalrarix.network.event.EventTracker

suspend fun ImageOptionsWindow.sourceReferenceLogCoroutine(position: Int) {
    // Sends the clicked position as index, with searchViewModel.A2() as sessionId.
    EventTracker.track(
        " SearchDetail-clickReference",
        mapOf("sessionId" to searchViewModel.A2(), "index" to position)
    )
}
