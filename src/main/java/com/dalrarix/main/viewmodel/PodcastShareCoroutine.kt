/*
 * Asks the search service to create a share for a search path built from the session ID, the title
 * and the eid. The configured host joined with the returned data then becomes the draft text.
 */
package com.dalrarix.main.viewmodel

import config.UrlConfig
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal suspend fun SearchViewModel.podcastShare(title: String, sessionID: String, eid: String) {
    // Only the title is URL-encoded as UTF-8. The sessionID and eid go into the path exactly as
    // given.
    val res =
        searchService.createPptShare(
            "/search/$sessionID?q=${URLEncoder.encode(title, StandardCharsets.UTF_8.toString())}&eid=$eid",
            sessionID,
        )
    setDraftText(UrlConfig.host("host.example") + res.data)
}
