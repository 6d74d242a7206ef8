/*
 * Runs the learning-edition launch sequence. onCreate installs the system splash screen, initView
 * starts fetching the upgrade config, and initData preloads two serif font files, records the
 * install time, migrates the legacy font-size setting and logs a launch event. Navigation waits on
 * the privacy gate: stored consent, or accepting the dialog, initialises SDKs and runs dealToMain,
 * while refusing closes the screen. dealToMain chooses between the learning home and the login
 * route from login state, the channel and the config's isHuaWeiExamining flag.
 */
package com.dalrarix.main.ui.activity

import config.UrlConfig
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.databinding.ActivitySplashLearnBinding
import com.dalrarix.main.ui.dialog.PrivacyPolicyDialog
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.SdkInitializer
import com.dalrarix.main.utils.SilentFontLoader
import com.dalrarix.network.event.EventTracker
import app.lifecycle.ActivityLifecycleMonitor
import app.lifecycle.ScreenUtils
import log.LogUtil
import kotlinx.coroutines.launch

/**
 * 学习版启动页
 *
 * 负责：隐私协议 → 字体预下载 → SDK 初始化 → 跳转学习版首页。
 *
 * - **`start` MMKV 标记**：首次启动写入，用于 `HomePage-launchApp` 埋点的 `isFirst` 字段
 *
 * ## 一、初始化顺序（[initData]）
 * 1. [SilentFontLoader] 预下载字体（思源宋体）
 * 2. 首次安装写入 `installTimeKey`
 * 3. 已同意隐私协议 → 直接 [dealToMain]；否则弹 [PrivacyPolicyDialog]
 *
 * ## 二、跳转逻辑（[dealToMain]）
 * 已登录或非华为渠道直接跳 `MainServiceProvider.toLearnMain`；
 * 华为渠道未登录且审核中时跳登录页
 */
class SplashLearnActivity : BaseDataBindActivity<ActivitySplashLearnBinding>() {

    /**
     * Resolved lazily from the AppGlobals store rather than from this activity, so dealToMain
     * reads its upgradeConfig after initView has started the fetch.
     */
    private val appViewModel: AppViewModel by lazy { AppGlobals.viewModelStore.get(AppViewModel::class.java) }

    /**
     * 初始化 SDK
     *
     * 异常处理：
     * - 捕获初始化异常，防止启动崩溃，只记录日志
     */
    private fun initFontCache() {
        // Any Exception from SdkInitializer.initSdks is only logged, so the launch still goes on
        // to navigation.
        try {
            SdkInitializer.initSdks()
        } catch (exception: Exception) {
            LogUtil.error(exception)
        }
    }

    private fun applyFontSizeSetting() {
        // Migrates the legacy integer fontSize key to the labelled preference once. For example, a
        // stored 2 becomes "大", and a non-Int or unknown value falls back to "中". The key is then
        // removed so later launches skip this block.
        if (MmkvStore.contains("fontSize")) {
            when (val fontSizeType = MmkvStore.get("fontSize", 1) as? Int) {
                0 -> AppPreferences.setFontSizeNew("小")
                1 -> AppPreferences.setFontSizeNew("中")
                2 -> AppPreferences.setFontSizeNew("大")
                3 -> AppPreferences.setFontSizeNew("跟随系统")
                else -> AppPreferences.setFontSizeNew("中")
            }
            MmkvStore.remove("fontSize")
        }
    }

    /**
     * 初始化启动页数据
     *
     * 启动流程：
     * 字体预下载 → 记录安装时间 → 启动埋点 → 隐私协议检查 → SDK 初始化 → 导航到主界面
     */
    override fun initData() {
        val silentFontLoader = SilentFontLoader.getInstance()
        silentFontLoader.registerLifecycle(lifecycle)

        // Both font downloads start here, before the privacy check, with the loader bound to this
        // activity's lifecycle just above.
        SilentFontLoader.getInstance().preloadFont(
            this,
            "${UrlConfig.host("cdn.example")}/fonts/SourceHanSerifCN-Medium.otf")

        SilentFontLoader.getInstance().preloadFont(
            this,
            "${UrlConfig.host("cdn.example")}/fonts/SourceHanSerifCN-Bold.otf")


        val currentTime = System.currentTimeMillis()

        // A stored 0, which is also what an absent key reads as, means no install time yet. So
        // only the first launch writes it, and later launches keep the original timestamp.
        if (MmkvStore.get("installTimeKey", 0L) == 0L) {
            MmkvStore.put("installTimeKey", currentTime)
        }

        val isAgreed = MmkvStore.get("agree", false) as Boolean
        val isStart = MmkvStore.get("start", false) as Boolean
        // Reset to false on every launch.
        MmkvStore.put("hasClickAi", false)

        applyFontSizeSetting()


        val isColdStart = MmkvStore.get("first_launch_splash", false) as Boolean

        // isFirst is computed before start is written below, so the very first launch reports true
        // and every later launch reports false. launchTime uses the same currentTime as the
        // install stamp.
        EventTracker.track("HomePage-launchApp", mapOf("isFirst" to !isStart,"launchTime" to DateUtils.formatIsoWithOffset(currentTime)))
        if (!isStart) {
            MmkvStore.put("start", true)
        }

        // Consent is persisted only when the dialog is accepted. A refusal finishes the activity
        // without storing anything, so the dialog appears again on the next launch.
        if (isAgreed) {
            initFontCache()
            dealToMain()
        } else {
            val privacyDialog = PrivacyPolicyDialog(this) { isAgree ->
                if (isAgree) {
                    MmkvStore.put("agree", true)
                    initFontCache()
                    dealToMain()
                } else {
                    finish()
                }

            }
            privacyDialog.createAndShow()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Starts the upgrade-config request as soon as the view is set up, ahead of the privacy
        // flow, so dealToMain may already find a config.
        lifecycleScope.launch { appViewModel.fetchUpgradeConfig() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // AndroidX needs installSplashScreen called before super.onCreate for the splash theme to
        // take effect.
        installSplashScreen()
        super.onCreate(savedInstanceState)
    }

    /**
     * 异步导航到主界面
     *
     * 导航逻辑：
     * - 已登录或非华为渠道：打开学习版首页
     * - 华为渠道未登录：按升级配置的审核状态决定打开登录页或首页，配置为空时先拉取
     */
    fun dealToMain() {
        lifecycleScope.launch {
            // Logged-in users and every channel other than "huaWei" go straight to the learning
            // home with argument 0. Only a logged-out huaWei user reaches the config checks.
            if (LoginServiceProvider.isLogin() || ScreenUtils.getChannel() != "huaWei"  ) {
                //如果已登录或者不是华为渠道，学习版均打开首页
                MainServiceProvider.toLearnMain(this@SplashLearnActivity, 0)
                ActivityLifecycleMonitor.finishAllActivities()
                return@launch
            } else {
                // With a config already present, an isHuaWeiExamining of 1 opens the login route.
                // Any other value, including null, opens the learning home.
                if (appViewModel.upgradeConfig != null) {
                    //如果是华为渠道,并且审核中,并且还没登录,打开登录页
                    val isHuaWeiExamining = appViewModel.upgradeConfig?.isHuaWeiExamining
                    if (ScreenUtils.getChannel() == "huaWei" && !LoginServiceProvider.isLogin() && (isHuaWeiExamining == 1)) {
                        ARouter.getInstance().build("/login/activity/login").navigation()
                    } else {
                        MainServiceProvider.toLearnMain(this@SplashLearnActivity, 0)
                    }
                    ActivityLifecycleMonitor.finishAllActivities()
                    return@launch
                } else {
                    // With no config yet, it is fetched and awaited inside this coroutine, and the
                    // same rule as above is applied to the result.
                    val config = appViewModel.fetchUpgradeConfig()
                    config?.let {
                        //如果是华为渠道,并且审核中,并且还没登录,打开登录页
                        if (!LoginServiceProvider.isLogin() && (it.isHuaWeiExamining == 1) && ScreenUtils.getChannel() == "huaWei") {
                            ARouter.getInstance().build("/login/activity/login").navigation()
                        } else {
                            MainServiceProvider.toLearnMain(this@SplashLearnActivity, 0)
                        }
                        ActivityLifecycleMonitor.finishAllActivities()
                    }
                    return@launch
                }
            }
        }
    }
}
