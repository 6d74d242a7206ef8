/*
 * Finishes the current activity, then opens the member-center URL with "&tab=membership" appended
 * in CommonWebViewActivity.
 */
package com.dalrarix.main.ui.activity

import androidx.fragment.app.FragmentActivity
import config.UrlConfig

class OpenMembershipAction(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
        CommonWebViewActivity.start(activity, UrlConfig.memberCenterUrl() + "&tab=membership", "")
    }
}
