package com.dalrarix.main.utils

import com.dalrarix.AppBootstrap
import com.dalrarix.main.MainCallback
import com.dalrarix.login.thirdparty.wx.WeChatManager

/**
 * 同意隐私政策后才初始化的第三方 SDK（SplashActivity / SplashLearnActivity 调用）。
 */
object SdkInitializer {

    /** 广告转化上报，搜索达到次数后回传问题。 */
    interface AdTracker {
        fun onSearch(question: String)
    }

    // No ad SDK is set up in this build, so there is no tracker and search reports skip it.
    private var adTracker: AdTracker? = null

    fun getAdTracker(): AdTracker? = adTracker

    fun initSdks() {
        // 微信：创建并注册 API（登录、分享、支付回调共用）
        WeChatManager.getApi()
        val callback: MainCallback = AppBootstrap()
        callback.onComplete()
    }
}
