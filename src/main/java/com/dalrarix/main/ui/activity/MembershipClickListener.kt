/*
 * Click handler that opens a web page on the UrlConfig host with client=android: members go to the
 * credit charge page, everyone else to the membership page.
 */
package com.dalrarix.main.ui.activity

import config.UrlConfig
import android.view.View

class MembershipClickListener(private val isMember: Boolean, private val activity: TopicChatActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        if (isMember) {
            CommonWebViewActivity.start(
                activity,
                "${UrlConfig.host("app.example")}/h5-search-credit-charge?client=android",
                ""
            )
        } else {
            CommonWebViewActivity.start(
                activity,
                "${UrlConfig.host("app.example")}/h5-membership?client=android",
                ""
            )
        }

    }
}
