/*
 * Opens the member-center URL with "&tab=points" appended in the common web view, passing an empty
 * third argument.
 */
package com.dalrarix.main.ui.activity

import config.UrlConfig

private class OpenPointsAction(private val activity: SearchResultActivity) : () -> Unit {

    override fun invoke() {
        openPointsPage()
    }

    private fun openPointsPage() {
        CommonWebViewActivity.start(
            activity,
            UrlConfig.memberCenterUrl() + "&tab=points",
            ""
        )
    }

}
