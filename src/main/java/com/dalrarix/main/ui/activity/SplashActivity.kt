/*
 * Launch screen that installs the system splash screen, registers three launcher shortcuts, runs a
 * one-time font-size migration and records a launch event. If the user already accepted the
 * privacy policy, it initializes the SDKs and opens the main screen at tab 0 with any deep-link
 * data. Otherwise it shows MainPrivacyPolicyDialog, runs that same sequence only on acceptance and
 * closes on refusal. Deep-link data comes from a router URI whose "data" query parameter holds
 * JSON that Gson parses into H5ParamsBean.DataBean.
 */
package com.dalrarix.main.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.ActivitySplashBinding
import com.dalrarix.main.ui.MainNewActivity
import com.dalrarix.main.ui.dialog.MainPrivacyPolicyDialog
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.SdkInitializer
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.model.H5ParamsBean
import app.lifecycle.ActivityLifecycleMonitor
import log.LogUtil
import app.res.StringRes

// 路由 deep link 前缀，"data" query 参数携带 H5ParamsBean.DataBean 的 JSON。
private const val ROUTER_URI_PREFIX = "exampleapp://app.example/router?"

class SplashActivity : BaseDataBindActivity<ActivitySplashBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The androidx splash screen library requires installSplashScreen to be called before
        // super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
        createShortcuts()
        // 0 means no time was recorded, so the first launch stores its time and later launches
        // leave it untouched.
        val installTime = MmkvStore.get("installTimeKey", 0L)
        val currentTime = System.currentTimeMillis()
        if (installTime == 0L) {
            MmkvStore.put("installTimeKey", currentTime)
        }
        val hasAgreed = MmkvStore.get("agree", false) as Boolean
        // Read before "start" is written below, so the launch event reports isFirst true only on
        // the very first launch.
        val isLaunch: Boolean = MmkvStore.get("start", false) as Boolean
        // Reset to false on every launch, whatever the previous session left.
        MmkvStore.put("hasClickAi", false)
        applyFontSize()
        var isFirstLaunchSplashKey = MmkvStore.get("first_launch_splash", false) as Boolean
        EventTracker.track("HomePage-launchApp", mapOf("isFirst" to !isLaunch, "launchTime" to DateUtils.formatIsoWithOffset(currentTime)))

        // 首次启动修改start
        if (!isLaunch) {
            MmkvStore.put("start", true)
        }
        if (hasAgreed) {
            // 如果用户已同意隐私政策，直接初始化服务并跳转
            initAppServices()
            // Deep-link data is parsed only after consent; a null result still opens the main
            // screen, with params null.
            val bean = parseDeepLinkData()
            bean?.let {
                EventTracker.track("H5ToApp", mapOf("data" to Gson().toJson(it)))
            }
            MainServiceProvider.toMain(this, tabIndex = 0, params = bean)
            ActivityLifecycleMonitor.finishAllActivities()
        } else {
            // 显示隐私政策弹窗
            val privacyPolicyDialog =
                MainPrivacyPolicyDialog(this) { isAgreed ->
                    if (isAgreed) {
                        // 用户同意隐私政策，记下同意，下次启动不再弹窗
                        MmkvStore.put("agree", true)
                        // 初始化SDK
                        initAppServices()
                        // This repeats the already-agreed branch. "agree" has just been stored, so
                        // later launches take that branch without the dialog.
                        val bean = parseDeepLinkData()
                        bean?.let {
                            EventTracker.track("H5ToApp", mapOf("data" to Gson().toJson(it)))
                        }
                        MainServiceProvider.toMain(this, tabIndex = 0, params = bean)
                        ActivityLifecycleMonitor.finishAllActivities()
                    } else {
                        // 用户不同意隐私政策，关闭页面
                        finish()
                    }
                }
            // On refusal "agree" stays false and the activity only finishes, so no SDK is
            // initialized and the dialog appears again next launch.
            privacyPolicyDialog.createAndShow()
        }
    }

    /**
     * 解析 H5 拉起 App 的 deep link 中 "data" 参数携带的 JSON。
     * 非路由 URI、参数为空或解析失败时返回 null。
     */
    private fun parseDeepLinkData(): H5ParamsBean.DataBean? {
        val uri = intent.data
        // isRouterUri already returns false for null, but the explicit null check lets the
        // compiler smart-cast uri to non-null for the calls below.
        if (!isRouterUri(uri) || uri == null) return null
        // getQueryParameter() 返回已解码的值
        val jsonData = uri.getQueryParameter("data")
        if (jsonData.isNullOrEmpty()) return null
        // Only JsonSyntaxException is caught and turned into null; other exceptions from Gson
        // propagate into initData.
        return try {
            Gson().fromJson(jsonData, H5ParamsBean.DataBean::class.java)
        } catch (e: JsonSyntaxException) {
            LogUtil.debug(e.toString())
            null
        }
    }

    /**
     * URI 以路由前缀开头时返回 true。
     */
    private fun isRouterUri(uri: Uri?): Boolean {
        // A plain, case-sensitive prefix match on the whole URI string; a null uri gives null,
        // which "== true" turns into false.
        return uri?.toString()?.startsWith(ROUTER_URI_PREFIX) == true
    }

    fun createShortcuts() {
        try {
            // Dynamic shortcuts exist from API 25 (N_MR1); older versions skip this block and get
            // no shortcuts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                val pinnedShortcutInfoBook =
                    ShortcutInfoCompat.Builder(this, "sc_camera")
                        .setShortLabel(AndroidUtils.getString(StringRes.shortcutCameraLabel))
                        .setIcon(IconCompat.createWithResource(this, DrawableIds.shortcutCameraIcon))
                        .setIntent(
                            Intent(Intent.ACTION_VIEW, null, this, MainNewActivity::class.java).apply {
                                putExtra("scAction", "scCamera")
                            },
                        )
                        .build()

                val pinnedShortcutInfoWeb =
                    ShortcutInfoCompat.Builder(this, "sc_topic")
                        .setShortLabel(AndroidUtils.getString(StringRes.shortcutTopicLabel))
                        .setIcon(IconCompat.createWithResource(this, DrawableIds.shortcutTopicIcon))
                        .setIntent(
                            Intent(Intent.ACTION_VIEW, null, this, MainNewActivity::class.java).apply {
                                putExtra("scAction", "scTopic")
                            },
                        )
                        .build()

                val pinnedShortcutInfoPdf =
                    ShortcutInfoCompat.Builder(this, "scBook")
                        .setShortLabel(AndroidUtils.getString(StringRes.shortcutBookLabel))
                        .setIcon(IconCompat.createWithResource(this, DrawableIds.shortcutBookIcon))
                        .setIntent(
                            Intent(Intent.ACTION_VIEW, null, this, MainNewActivity::class.java).apply {
                                putExtra("scAction", "sc_book")
                            },
                        )
                        .build()

                // Runs on every launch with the same three ids. Any exception from the builders or
                // the shortcut manager is caught below and only logged, so startup continues.
                ShortcutManagerCompat.addDynamicShortcuts(
                    this,
                    listOf(pinnedShortcutInfoBook, pinnedShortcutInfoWeb, pinnedShortcutInfoPdf),
                )
            }
        } catch (e: Exception) {
            LogUtil.debug("generateShortcuts() " + e.message)
        }
    }

    fun initAppServices() {
        try {
            // Failures are logged and not rethrown, so the caller still goes on to the main screen
            // if SDK setup throws.
            SdkInitializer.initSdks()
        } catch (e: Exception) {
            LogUtil.error(e)
        }
    }

    // 将旧的字号等级迁移为字号文本后删除旧键
    fun applyFontSize() {
        if (MmkvStore.contains("fontSize")) {
            val fontSize = MmkvStore.get("fontSize", 1) as? Int
            // Example: a stored 2 becomes the fontSizeLevel2 text. A value outside 0..3, or one
            // that is not an Int (as? gives null), falls back to fontSizeLevel1.
            var fontSizeStr =
                when (fontSize) {
                    0 -> AndroidUtils.getString(StringRes.fontSizeLevel0)
                    1 -> AndroidUtils.getString(StringRes.fontSizeLevel1)
                    2 -> AndroidUtils.getString(StringRes.fontSizeLevel2)
                    3 -> AndroidUtils.getString(StringRes.fontSizeLevel3)
                    else -> AndroidUtils.getString(StringRes.fontSizeLevel1)
                }
            AppPreferences.setFontSizeNew(fontSizeStr)
            MmkvStore.remove("fontSize")
        }
    }
}
