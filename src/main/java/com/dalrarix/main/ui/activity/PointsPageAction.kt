/*
 * Opens the member center URL, with tab=points appended, in CommonWebViewActivity.
 */
package com.dalrarix.main.ui.activity

import config.UrlConfig

/**
 *  desc   : 打开积分页面。
 */
internal class PointsPageAction(private val activity: BookGroupActivity) : () -> Unit {
    override fun invoke() {
        CommonWebViewActivity.launch(activity, "${UrlConfig.memberCenterUrl()}&tab=points", "")
    }
}
