/*
 * On a click, tracks the first pan link's URL with the session id, then opens it in the in-app web
 * view only when it starts with http.
 */
package com.dalrarix.main.ui.fragment

import android.view.View
import com.dalrarix.main.ui.activity.WebViewActivity
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.SearchParams

internal class PanLinkClickHandler(
    private val panLinks: List<SearchParams.PanLink>,
    private val fragment: SearchInfoFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Only the first link is used, and the tracking event fires even when the URL is then not
        // opened.
        val url = panLinks[0].full_link
        EventTracker.track(
            "SearchDetail-clickPanLink",
            mapOf(
                "sessionId" to fragment.detailViewModel.sessionId,
                "url" to url,
            ),
        )
        if (url.length > 0 && url.startsWith("http")) {
            WebViewActivity.start(
                fragment.requireActivity(), url,
                fragment.detailViewModel.sessionId,
            )
        }
    }
}
