/*
 * Click handler that logs a clickOfficialWebsite event with the session id and url, then opens
 * that url in WebViewActivity in the same way as the panel click in BindOfficialWebsiteAction.
 */
package com.dalrarix.main.ui.fragment

import android.view.View
import com.dalrarix.main.ui.activity.WebViewActivity
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.SearchParams

class OpenOfficialWebsiteAction(private val official: SearchParams.OfficialWebsite, private val fragment: SearchInfoFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        val officialUrl = official.url
        EventTracker.track("SearchDetail-clickOfficialWebsite", mapOf("sessionId" to fragment.searchViewModel.sessionId, "url" to officialUrl))
        // The event above is logged even for an empty url; only the page opening is skipped.
        if (officialUrl.isNotEmpty()) {
            when {
                officialUrl.startsWith("http") ->
                    fragment.activity?.let {
                        WebViewActivity.start(it, official.url, fragment.detailViewModel.getQueryId())
                    }
                else ->
                    fragment.activity?.let {
                        WebViewActivity.start(it, "https://${official.url}", fragment.detailViewModel.getQueryId())
                    }
            }
        }
    }
}
