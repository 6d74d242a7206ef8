/*
 * On a tap of the login tip, records a tracking event with action clickLogin, then navigates to
 * the login screen through the ARouter route path.
 */
package com.dalrarix.main.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrarix.network.event.EventTracker

// 登录提示点击
object TipsClickHandler : (View) -> Unit {
    fun handleTipsClick(view: View) {
        EventTracker.track("CameraOptions-tipsClick", mapOf("action" to "clickLogin"))
        ARouter.getInstance().build("/login/activity/login").navigation()
    }

    override fun invoke(view: View) = handleTipsClick(view)
}
