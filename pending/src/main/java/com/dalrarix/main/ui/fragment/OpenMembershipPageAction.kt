/*
 * Opens the member-center page on its membership tab, first finishing the host activity unless a
 * podcast is loading; requireActivity throws if the fragment is detached.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.main.ui.activity.CommonWebViewActivity
import config.UrlConfig

class OpenMembershipPageAction(private val fragment: SearchInfoFragment) : () -> Unit {
    override fun invoke() {
        if (!fragment.isPodcastLoading()) {
            fragment.activity?.finish()
        }
        CommonWebViewActivity.start(fragment.requireActivity(), UrlConfig.memberCenterUrl() + "&tab=membership", "")
    }
}
