/*
 * Click handler that opens the member center web page. Members land on the points tab and
 * non-members on the membership tab.
 */
package com.dalrarix.main.ui.activity

import android.view.View
import config.UrlConfig

internal class OpenMembershipWebAction(
    private val isMember: Boolean,
    private val activity: SearchChatActivity,
) : (View) -> Unit {

    override fun invoke(it: View) {
        if (isMember) {
            // Both branches use the same base URL and an empty second string; they differ only in
            // the tab query parameter.
            CommonWebViewActivity.Companion.start(
                activity,
                UrlConfig.memberCenterUrl() + "&tab=points",
                ""
            )
        } else {
            CommonWebViewActivity.Companion.start(
                activity,
                UrlConfig.memberCenterUrl() + "&tab=membership",
                ""
            )
        }
    }
}
