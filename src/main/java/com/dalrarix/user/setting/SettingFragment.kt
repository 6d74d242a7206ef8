/*
 * Builds the settings screen: the header shows the logged-in account or a login prompt, a credit
 * line is drawn from stored usage numbers, and rows open web pages, other activities or option
 * pickers. Switches mirror AppPreferences values; each one writes its value back through a
 * checked-change listener. On every resume, the account views and switch states are redrawn from
 * stored values, and a fresh fetch of user info and usage starts when logged in. New usage data on
 * the view model's flow comes back through a collector that redraws the credit line. The upgrade
 * check and the "new version" badge both read the app-wide AppViewModel's upgrade config.
 */
package com.dalrarix.user.setting

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrarix.common.dialog.UpgradeDialog
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setDoubleClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.glide.loadImageWithError
import com.dalrarix.login.LoginUtil
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.SearchParams
import com.dalrarix.user.R
import com.dalrarix.user.about.FeedBackActivity
import com.dalrarix.user.about.JbActivity
import com.dalrarix.user.adapter.SettingOptions
import com.dalrarix.user.databinding.FragmentSettingBinding
import com.dalrarix.user.info.UserInfoActivity
import com.dalrarix.user.viewmodel.UserViewModel
import kotlinx.coroutines.launch
import app.lifecycle.ScreenUtils
import numbers.formatNumber
import files.FileUtils
import toast.ToastUtils
import config.UrlConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
@Route(path = "/user/home/settingFragment")
class SettingFragment : BaseBindingFragment<FragmentSettingBinding>() {
    /**
     * Taken from the global AppGlobals store rather than from this fragment, so its upgrade config
     * and pending flow are shared with the rest of the app.
     */
    private val appViewModel by lazy {
        AppGlobals.viewModelStore[AppViewModel::class.java]
    }
    /**
     * Scoped to this fragment, so its fetches and usage flow live only as long as the fragment
     * does.
     */
    private val settingViewModel by lazy {
        ViewModelProvider(this)[UserViewModel::class.java]
    }

    /**
     * Runs once per view creation. It fills the version label and cache paths, pads the root for
     * the status bar, and attaches every click and switch listener.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        EventTracker.track("SettingPage-pageIn")
        activity?.let {
            binding?.tvCurrentVersion?.text = getString(R.string.setting_version)
                .format(ScreenUtils.getVersionName(it))
            // Index 0 holds the internal cache path and index 1 the external one; both slots stay
            // null if the fragment has no activity yet.
            cacheDirs[0] = FileUtils.getCachePath()
            cacheDirs[1] = FileUtils.getExternalCacheDir(it).absolutePath
        }

        binding?.let {
            // The root view receives the status bar height as top padding, so content is not drawn
            // under the status bar.
            ViewCompat.setOnApplyWindowInsetsListener(it.root) { v, insets ->
                applyStatusBarInsets(v, insets)
            }
        }

        setupListeners()
    }


    /**
     * Runs again each time the screen returns, for example after OptionsActivity or
     * UserInfoActivity closes, so every label and switch shows the latest stored values.
     */
    override fun onResume() {
        super.onResume()
        if (LoginServiceProvider.isLogin()) {
            // The two fetches run one after the other in a single coroutine. The UI below is drawn
            // at once from cached values and does not wait for them.
            lifecycleScope.launch(Dispatchers.Main) {
                settingViewModel.fetchUserInfo()
                settingViewModel.fetchUsage()
            }
        }
        initUserInfo()
        refreshCredits()

        // Setting isChecked fires the checked-change listeners from setupListeners only when the
        // state really changes. In that case the same value is written back to AppPreferences.
        binding?.apply {
            tvLanguage.text = SettingOptions.languageOption.second.getSelectedText()
            tvFontSize.text = SettingOptions.fontSizeOption.second.getSelectedText()
            tvTheme.text = SettingOptions.themeOption.second.getSelectedText()
            extensionSwtich.isChecked = AppPreferences.useExtension
            exampleSwtich.isChecked = AppPreferences.isHomeExample
            scKeyboardSend.isChecked = AppPreferences.useKeyboardSend
            shockSwtich.isChecked = AppPreferences.isHomeShock
            historySwtich.isChecked = AppPreferences.isHomeHistory
        }
    }

    /**
     * Called after the view exists, so viewLifecycleOwner is valid here.
     */
    override fun onViewReady() {
        // Collection follows the view lifecycle's scope, so it stops when the fragment's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            settingViewModel.usageFlowReadOnly.collect(ResearchUseCollector())
        }
    }

    /**
     * Requires an attached activity and throws otherwise. The callback redraws the header and
     * reloads usage only when login succeeded and user info was returned; a failed or cancelled
     * login changes nothing.
     */
    private fun showLoginDialog() {
        val activityToUse = requireActivity()
        LoginUtil.ensureLogin(activity = activityToUse) { isLogin, userInfo ->
            if (isLogin && userInfo != null) {
                initUserInfo()
                lifecycleScope.launch {
                    settingViewModel.fetchUsage()
                }
            }
        }
    }

    /**
     * If the fragment has no activity, no row gets a listener. The version badge below is still
     * applied.
     */
    private fun setupListeners() {
        binding?.apply {
            activity?.let { activityToUse ->
                clCredit.setDoubleClick {
                    trackEvent("Credit")
                    MainServiceProvider.toWebView(activityToUse, "${UrlConfig.host("portal.example")}/top-up/manage?client=android", "管理")
                }
                llHeader.setDoubleClick {
                    if (UserServiceProvider.isLogin()) {
                        UserInfoActivity.start(context = activityToUse)
                        trackEvent("AccountInfo")
                    } else {
                        trackEvent("Login")
                        showLoginDialog()
                    }
                }
                tvUpgradeVip.setDoubleClick {
                    // Reads the activity at click time instead of using the activity captured
                    // above. VIP users go to the points tab of the member centre, and others go to
                    // the membership tab.
                    getActivity()?.let {
                        if (UserServiceProvider.isVip()) {
                            MainServiceProvider.toWebView(it, "${UrlConfig.memberCenterUrl()}&tab=points", "")
                        } else {
                            MainServiceProvider.toWebView(it, "${UrlConfig.memberCenterUrl()}&tab=membership", "")
                        }
                    }
                }
                clSourceLike.setDoubleClick {
                    ARouter.getInstance().build("/user/setting/sourceLikeActivity").navigation()
                }
                clShare.setDoubleClick {
                    ShareUtils.shareToWeChat(
                        it.context, 0, title = "邀请你来体验${AndroidUtils.getString(R.string.app_name)}",
                        desc = "${AndroidUtils.getString(R.string.app_name)}是由示例公司推出的一款AI搜索引擎，示例公司致力于用算力换人力，为你的工作、学习赋能",
                        webpageUrl = "${UrlConfig.host("portal.example")}/open-app",
                        thumb = BitmapFactory.decodeResource(it.context.resources, R.drawable.share_logo)
                    )
                }
                clSearchHistory.setDoubleClick {
                    trackEvent("SearchHistory")
                    MainServiceProvider.toHistoryList(activityToUse)
                }
                clCurrentVersion.setDoubleClick {
                    trackEvent("CurrentVersion")
                    // The upgrade config is fetched anew on each tap. The badge is then redrawn
                    // from the shared config before the dialog or the "latest version" toast is
                    // chosen.
                    lifecycleScope.launch {
                        val upgradeBean = AppGlobals.viewModelStore[AppViewModel::class.java].fetchUpgradeConfig()
                        showNewVersionBadge()
                        if (upgradeBean?.hasNewVersion == true) {
                            UpgradeDialog(activityToUse).createAndShow()
                        } else {
                            ToastUtils.show(R.string.latest_version)
                        }
                    }
                }
                clPrivacyPolicy.setDoubleClick {
                    trackEvent("PrivacyPolicy")
                    MainServiceProvider.toWebView(activityToUse, "${UrlConfig.host("portal.example")}/meta-private-policy?noheader=1", "隐私政策")
                }
                clPrivacyPolicy2.setDoubleClick {
                    trackEvent("UserProtocol")
                    MainServiceProvider.toWebView(activityToUse, "${UrlConfig.host("portal.example")}/meta-user-policy?noheader=1", "用户协议")
                }
                clAboutUs.setDoubleClick {
                    trackEvent("About")
                    MainServiceProvider.toWebView(activityToUse, "${UrlConfig.host("portal.example")}/about-us?noheader=1", "关于我们")
                }

                clSetDefault.setDoubleClick {
                    trackEvent("SetDefault")
                    MainServiceProvider.toWebView(activityToUse, "${UrlConfig.host("portal.example")}/browser-setting?noheader=1", "设为默认")
                }
                clLanguage.setDoubleClick {
                    val des = SettingOptions.languageOption.first
                    OptionsActivity.start(activityToUse, des)
                }
                clFontSize.setDoubleClick {
                    val des = SettingOptions.fontSizeOption.first
                    OptionsActivity.start(activityToUse, des)
                }

                // Each switch is saved to AppPreferences by its checked-change listener. The
                // double-click handlers further down only record tracking events, plus one stored
                // flag for the example switch.
                extensionSwtich.setOnCheckedChangeListener { buttonView, isChecked ->
                    onExtensionChanged(buttonView, isChecked)
                }
                exampleSwtich.setOnCheckedChangeListener { buttonView, isChecked ->
                    onExampleChanged(buttonView, isChecked)
                }
                historySwtich.setOnCheckedChangeListener { buttonView, isChecked ->
                    onHistoryChanged(buttonView, isChecked)
                }
                scKeyboardSend.setOnCheckedChangeListener { buttonView, isChecked ->
                    onKeyboardSendChanged(buttonView, isChecked)
                }
                shockSwtich.setOnCheckedChangeListener { buttonView, isChecked ->
                    onShockChanged(buttonView, isChecked)
                }
                // Stores a one-off flag that the example switch has been tapped, besides tracking
                // its current state.
                exampleSwtich.setDoubleClick {
                    MmkvStore.put("homeExampleClick", true)
                    EventTracker.track("SettingPage-clickExample",
                        mapOf("isOpen" to exampleSwtich.isChecked()))
                }
                extensionSwtich.setDoubleClick {
                    EventTracker.track("SettingPage-clickExtension",
                        mapOf("isOpen" to extensionSwtich.isChecked()))
                }
                historySwtich.setDoubleClick {
                    EventTracker.track("SettingPage-clickHistory",
                        mapOf("isOpen" to historySwtich.isChecked()))
                }
                shockSwtich.setDoubleClick {
                    EventTracker.track("SettingPage-clickShock",
                        mapOf("isOpen" to shockSwtich.isChecked()))
                }

                clFeedback.setDoubleClick {
                    if (UserServiceProvider.isLogin()) {
                        trackEvent("UserReply")
                        FeedBackActivity.start(activityToUse)
                    } else {
                        showLoginDialog()
                    }
                }
                // Visibility is decided once, from whatever upgrade config is loaded when
                // listeners are attached. A later config fetch does not show or hide this row.
                val needShowJbItem = appViewModel.upgradeConfig?.extraParam?.showReportItem
                clJb.setVisible(needShowJbItem == true)
                clJb.setDoubleClick {
                    JbActivity.start(activityToUse)
                }
                // Also set in onResume; setting it here fills the label before the first resume.
                tvTheme.text = SettingOptions.themeOption.second.getSelectedText()
                clTheme.setDoubleClick {
                    val des = SettingOptions.themeOption.first
                    OptionsActivity.start(activityToUse, des)
                }
            }
            showNewVersionBadge()
        }
    }

    /**
     * The CompoundButton parameter is unused; only the checked state is saved.
     */
    private fun onShockChanged(buttonView: CompoundButton?, checked: Boolean) {
        AppPreferences.setHomeShock(checked)
    }

    private fun onExtensionChanged(buttonView: CompoundButton?, checked: Boolean) {
        AppPreferences.setUseExtension(checked)
    }

    private fun onExampleChanged(buttonView: CompoundButton?, checked: Boolean) {
        AppPreferences.setHomeExample(checked)
    }

    private fun onHistoryChanged(buttonView: CompoundButton?, checked: Boolean) {
        AppPreferences.setHomeHistory(checked)
    }

    /**
     * Unlike the other switches, this one is tracked inside the checked-change handler. So it is
     * also tracked when onResume changes its state.
     */
    private fun onKeyboardSendChanged(buttonView: CompoundButton?, checked: Boolean) {
        AppPreferences.setUseKeyboardSend(checked)
        EventTracker.track("SettingPage-clickKeyboardSend", mapOf("isOpen" to checked))
    }

    /**
     * Builds the credit line only from values stored under "usage", "rest" and "usage_day", with
     * defaults 0, 0 and 100. It does not read the flow value that triggers it.
     */
    private fun refreshCredits() {
        binding?.apply {
            val mmkvStore = MmkvStore
            val usage = mmkvStore["usage", 0] as Int
            val rest: Int = mmkvStore["rest", 0] as Int
            val limit = mmkvStore["usage_day", 100]
            // With rest 0 and limit 100 the suffix is " (100/天)"; with rest 20 it becomes "
            // (100/天+20)".
            val restText = if (rest == 0) {
                " (${limit}/天)"
            } else {
                " (${limit}/天+${rest})"
            }
            val spannableStringBuilder = SpannableStringBuilder()
            // The label is two characters, index 2 is the space, and the formatted points start at
            // index 3. The span offsets below depend on this exact prefix.
            spannableStringBuilder.append("积分 " + usage.formatNumber(0))

            val restColor = AndroidUtils.getColor2(R.color.text_secondary)
            val colorText = AndroidUtils.getColor2(R.color.text_highlight)
            // Colour the label and the points count, skipping the space between them
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(colorText),
                0,
                2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // If the formatted number is "50", this span covers indices 3 to 5, the end of the
            // text so far.
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(colorText),
                3,
                "${usage.formatNumber(0)}".length + 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The suffix is appended after the highlighted part, and its span starts at the old
            // length. For "积分 50" that is index 5.
            val start = spannableStringBuilder.length
            spannableStringBuilder.append(restText)
            val end = spannableStringBuilder.length
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(restColor),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvCombinedText.text = spannableStringBuilder
        }
    }

    /**
     * Shows or hides the account-only rows by login state. When logged in, it also emits true on
     * the shared pendingFlow.
     */
    private fun initUserInfo() {
        binding?.apply {
            if (LoginServiceProvider.isLogin()) {
                lifecycleScope.launch {
                    appViewModel.pendingFlow.emit(true)
                }
                clCredit.show()
                llUserinfo.show()
                clSourceLike.show()
                tvLogin.hide()
                clSearchHistory.show()
                vFeedbackDivider.show()
                // With no stored user info this returns at once, leaving the name, avatar and VIP
                // label as they were. It also skips the clHistory visibility update at the end.
                val userInfo = UserServiceProvider.getUserInfo() ?: return
                tvUserName.text = userInfo.userName
                // A missing avatar URL becomes an empty string, so the default avatar is shown
                // instead.
                ivHeader.loadImageWithError(
                    userInfo.headImgUrl ?: "",
                    AndroidUtils.getDrawable2(R.drawable.avatar_default)
                )
                // VIP users see the buy-points label and others see the upgrade label, matching
                // where the tvUpgradeVip click handler sends them.
                tvUpgradeVip.text = AndroidUtils.getString(
                    if (UserServiceProvider.isVip()) {
                        R.string.buy_points
                    } else {
                        R.string.upgrade_vip
                    }
                )
            } else {
                ivHeader.loadImageWithError("", AndroidUtils.getDrawable2(R.drawable.avatar_default))
                clCredit.hide()
                clSourceLike.hide()
                clSearchHistory.hide()
                vFeedbackDivider.hide()
                llUserinfo.hide()
                tvLogin.show()
            }
            clHistory.setVisible(LoginServiceProvider.isLogin())
        }
    }

    /**
     * Returns the insets unchanged, so child views still receive them after the root has been
     * padded.
     */
    private fun applyStatusBarInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarsInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        view.setPadding(0, statusBarsInsets.top, 0, 0)
        return insets
    }

    /**
     * Only ever turns the badge on. If a later config reports no new version, text set earlier
     * stays until the view is recreated.
     */
    private fun showNewVersionBadge() {
        if (appViewModel.upgradeConfig?.hasNewVersion == true) {
            binding?.tvNewVersion?.text = "发现新版本"
            binding?.tvNewVersion?.setTextColor(AndroidUtils.getColor2(R.color.text_highlight))
        }
    }
    private var cacheDirs = arrayOfNulls<String>(2)

    /**
     * All row taps share one event name, told apart by the action value.
     */
    private fun trackEvent(action: String) {
        EventTracker.track("SettingPage-click", mapOf("action" to action))
    }

    // Refreshes the credit text whenever new usage data arrives
    private inner class ResearchUseCollector : FlowCollector<SearchParams.ResearchUseData?> {
        /**
         * Null values are ignored. Any non-null value just triggers a redraw from stored numbers,
         * and its contents are not read here.
         */
        override suspend fun emit(value: SearchParams.ResearchUseData?) {
            when (value) {
                null -> {}
                else -> {
                    refreshCredits()
                }
            }
        }
    }
}
