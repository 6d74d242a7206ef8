package com.dalrarix.main.ui.fragment

import com.dalrarix.main.ui.activity.CommonWebViewActivity
import config.UrlConfig

class OpenPointsPageAction(private val fragment: SearchInfoFragment) : () -> Unit {
    override fun invoke() {
        // This appends "&tab=points", so memberCenterUrl() must already contain a query string.
        CommonWebViewActivity.start(fragment.requireActivity(), UrlConfig.memberCenterUrl() + "&tab=points", "")
    }
}
