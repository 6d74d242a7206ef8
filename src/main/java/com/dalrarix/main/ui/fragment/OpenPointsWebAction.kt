/*
 * Opens the member center web page with the points tab selected, by appending a tab parameter to
 * the configured URL.
 */
package com.dalrarix.main.ui.fragment

import androidx.fragment.app.FragmentActivity
import com.dalrarix.main.ui.activity.CommonWebViewActivity
import config.UrlConfig

internal class OpenPointsWebAction(private val activity: FragmentActivity) : Function0<Unit> {
    override fun invoke() {
        CommonWebViewActivity.Companion.launch(activity, UrlConfig.memberCenterUrl() + "&tab=points", "")
    }
}
