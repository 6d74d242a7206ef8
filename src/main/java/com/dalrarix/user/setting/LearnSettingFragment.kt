/*
 * Shows the user's settings page: a header that changes with login state, play time and slogan, a
 * calendar of reading records that switches between a week row and a month grid, and rows that
 * open pages, share, check for upgrades or toggle preferences. initView sets the window insets,
 * the version label and all listeners. onViewReady observes the fragment-scoped UserViewModel, and
 * onResume fetches fresh data when logged in and syncs the switches from AppPreferences. The field
 * isExpanded is shared by the expand button, refreshCalendar and the grid's span lookup, and
 * mAdapter exists only after the first reading-record emission.
 */
package com.dalrarix.user.setting

import config.UrlConfig
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrarix.DateUtils
import com.dalrarix.common.dialog.SendEditDialog
import com.dalrarix.common.dialog.UpgradeDialog
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.AndroidUtils.getColor2
import com.dalrarix.framework.utils.AndroidUtils.getDrawable2
import com.dalrarix.glide.loadImageWithError
import com.dalrarix.login.LoginUtil
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.PPtUserInfo
import com.dalrarix.network.params.SloganReq
import com.dalrarix.user.about.FeedBackActivity
import com.dalrarix.user.about.JbActivity
import com.dalrarix.user.adapter.CalendarAdapter
import com.dalrarix.user.databinding.FragmentLearnSettingBinding
import com.dalrarix.user.dialog.PptRecordDialog
import com.dalrarix.user.info.UserInfoActivity
import com.dalrarix.user.viewmodel.UserViewModel
import app.resources.Icons
import coroutine.launchSafely
import files.FileUtils
import app.session.SessionManager
import app.res.Colors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pi.SliderDrawableRes
import pi.Strings
import app.lifecycle.ScreenUtils
import toast.ToastUtils

/**
 * Registered with ARouter under this path, so other modules can open it by route string.
 */
@Route(path = "/user/home/LearnSettingFragment")
class LearnSettingFragment : BaseBindingFragment<FragmentLearnSettingBinding>() {
    /**
     * Rebuilt on every pptReadRecords emission and uninitialized until the first one, which is why
     * the expand click checks isInitialized before calling refreshCalendar.
     */
    private lateinit var mAdapter: CalendarAdapter
    /**
     * false shows the current week and true shows the month grid; the span lookup also reads it
     * live, so the first cell spans a full row only when expanded.
     */
    private var isExpanded = false
    private var mDataCalendar = mutableListOf<String>()

    /**
     * Replaced in initView with the internal and external cache paths; until then it holds two
     * nulls.
     */
    private var cacheInfo = arrayOfNulls<String>(2)

    /**
     * Comes from the app-wide store, so this screen sees the same upgradeConfig as other screens.
     */
    private val appViewModel: AppViewModel by lazy {
        AppGlobals.viewModelStore.get(AppViewModel::class.java)
    }

    private val settingViewModel: UserViewModel by lazy {
        ViewModelProvider(this).get(UserViewModel::class.java)
    }

    /**
     * On success with a non-null user it redraws the header and requests PPT info and records,
     * whose results arrive through the observers set in onViewReady; a failed login changes
     * nothing.
     */
    private fun showLoginDialog() {
        requireActivity().run {
            LoginUtil.ensureLogin(this) { success, user ->
                if (success && user != null) {
                    refreshUserView()
                    settingViewModel.fetchPptUserInfo()
                    settingViewModel.fetchPptReadRecords()
                }
            }
        }
    }

    private fun initListeners() {
        // Listeners are wired only when both binding and activity exist, while updateVersionHint
        // below needs only the binding.
        mBinding?.run {
            activity?.let { mActivity ->
                llHeader.setThrottledClick {
                    if(UserServiceProvider.isLogin()){
                        UserInfoActivity.start(mActivity)
                        trackEvent("AccountInfo")
                    }else{
                        trackEvent("Login")
                        showLoginDialog()
                    }
                }
                ivExpand.setThrottledClick {
                    if (!::mAdapter.isInitialized) return@setThrottledClick
                    // Toggles first so the icon and refreshCalendar both see the new mode, for
                    // example false becomes true, showing expandIcon and the month grid.
                    isExpanded = !isExpanded
                    ivExpand.background =
                        getDrawable2(if (isExpanded) SliderDrawableRes.expandIcon else SliderDrawableRes.collapseIcon)
                    refreshCalendar()
                }
                tvSlogan.setThrottledClick {
                    showSloganDialog()
                }
                clShare.setThrottledClick {
                    // The logo bitmap is decoded from resources again on each click and passed
                    // with the title, description and open-app link.
                    ShareUtils.showWebPageShare(it.context,0,
                        "邀请你来体验今天学点啥",
                        "这是一项由样例数据服务集团及其子公司（“样例集团”或“我们”）提供的人工智能服务，样例集团根据用户（“用户”或“您”）输入的内容以非人工检索方式自动匹配来自第三方网页的文档，基于文档内容回答用户提问，并在用户阅读第三方网页的文档时向用户提供智能语音讲解服务。样例集团自身不控制、编辑和修改被链接的第三方网页上的内容或其表现形式。",
                        "${UrlConfig.host("site.example")}/open-app",
                    bitmap = BitmapFactory.decodeResource(it.context.resources,Icons.icon_share_logo))
                }
                clSearchHistory.setThrottledClick {
                    trackEvent("SearchHistory")
                    MainServiceProvider.toHistoryList(mActivity)
                }
                clCurrentVersion.setThrottledClick {
                    trackEvent("CurrentVersion")
                    // Runs on the fragment's lifecycle scope; the hint is refreshed from the new
                    // config first, the upgrade dialog opens only when the result is non-null and
                    // hasNewVersion is exactly true, and every other case, null included, shows
                    // the latest-version toast.
                    lifecycleScope.launchSafely {
                        AppGlobals.viewModelStore.get(AppViewModel::class.java).fetchUpgradeConfig().apply {
                            updateVersionHint()
                            if (this != null && hasNewVersion == true) {
                                UpgradeDialog(mActivity).createAndShow()
                            } else {
                                ToastUtils.show(Strings.latestVersionText)
                            }
                        }
                    }
                }
                // Each policy page loads with noheader=1 and its own title for the web view.
                clPrivacyPolicy.setThrottledClick {
                    trackEvent("PrivacyPolicy")
                    MainServiceProvider.toWebView(mActivity,
                        "${UrlConfig.host("site.example")}/study-private-policy?noheader=1", "隐私政策")
                }
                clPrivacyPolicy2.setThrottledClick {
                    trackEvent("UserProtocol")
                    MainServiceProvider.toWebView(mActivity,
                        "${UrlConfig.host("site.example")}/study-user-policy?noheader=1", "用户协议")
                }
                clPersonList.setThrottledClick {
                    trackEvent("PrivacyPolicy")
                    MainServiceProvider.toWebView(mActivity,
                        "${UrlConfig.host("site.example")}/study-user-info?noheader=1", "个人信息收集清单")
                }
                clThirdList.setThrottledClick {
                    trackEvent("UserProtocol")
                    MainServiceProvider.toWebView(mActivity,
                        "${UrlConfig.host("site.example")}/study-sdk-info?noheader=1", "第三方信息共享清单")
                }
                clAboutUs.setThrottledClick {
                    trackEvent("About")
                    MainServiceProvider.toWebView(mActivity,
                        "${UrlConfig.host("site.example")}/about-us?noheader=1", "关于我们")
                }

                // Both switches save to AppPreferences on every checked change, including the ones
                // onResume makes in code.
                shockSwtich.setOnCheckedChangeListener { buttonView, isChecked ->
                    onShockChanged(buttonView, isChecked)
                }
                recommendSwtich.setOnCheckedChangeListener { buttonView, isChecked ->
                    onRecommendChanged(buttonView, isChecked)
                }
                // Only logs an event with the checked state read when the click handler runs;
                // saving is left to the change listener.
                shockSwtich.setThrottledClick {
                    EventTracker.track("SettingPage-clickShock", mapOf("isOpen" to shockSwtich.isChecked))
                }
                clFeedback.setThrottledClick {
                    // Feedback needs login; the logged-out path opens the login flow without
                    // logging an event.
                    if(UserServiceProvider.isLogin()){
                        trackEvent("UserReply")
                        FeedBackActivity.start(mActivity)
                    }else{
                        showLoginDialog()
                    }

                }
                clJb.setThrottledClick {
                    JbActivity.start(mActivity)
                }
            }
            updateVersionHint()
        }
    }

    /**
     * The button argument is unused; only the new value is saved.
     */
    private fun onShockChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppPreferences.setHomeShock(isChecked)
    }
    private fun onRecommendChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppPreferences.setLearnRecommend(isChecked)
    }

    /**
     * The search-history row and feedback divider are hidden in both branches. When logged in but
     * getUserInfo returns null, it returns after the visibility changes and keeps the earlier
     * name, credits and avatar.
     */
    private fun refreshUserView() {
        mBinding?.run {
            if (LoginServiceProvider.isLogin()) {
                show(llPlayTime)
                show(llUserinfo)

                hide(tvLogin)
                hide(clSearchHistory)
                hide(vFeedbackDivider)
                show(llLearnHistory)

                val userInfo = UserServiceProvider.getUserInfo()?: return
                this.tvUserName.text = userInfo.userName
                tvCredits.text = "积分：${userInfo.creditRest}"
                // A null avatar URL becomes an empty string, so the default avatar is shown.
                ivHeader.loadImageWithError(userInfo.headImgUrl?:"", getDrawable2(Icons.defaultAvatar))
            } else {
                ivHeader.loadImageWithError("", getDrawable2(Icons.defaultAvatar))

                hide(clSearchHistory)
                hide(vFeedbackDivider)
                hide(llUserinfo)
                hide(llPlayTime)
                show(tvLogin)
                hide(llLearnHistory)
            }
        }
    }

    /**
     * Only the status bar's top inset becomes padding, and the insets are returned unconsumed so
     * child views still receive them.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 获取状态栏的 insets
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())

        // 只设置顶部 padding，其余置 0
        v.setPadding(0,systemBars.top, 0, 0)
        return insets
    }

    /**
     * Every row click shares one event name and differs only by the action value.
     */
    private fun trackEvent(action: String) {
        EventTracker.track("SettingPage-click",mapOf("action" to action))
    }

    /**
     * 绑定 PPT 用户信息到 UI
     */
    fun bindUserInfo(info: PPtUserInfo) {
        // Does nothing once the view binding is gone; a null slogan leaves the current label as it
        // is.
        val binding = mBinding ?: return

        // 签名
        info.slogan?.let { binding.tvSlogan.text = it }

        // 播放时长
        binding.tvPlayHours.text = splitDurationToHm(info.playDuration).first.toString()
        binding.tvPlayMinute.text = splitDurationToHm(info.playDuration).second.toString()
    }

    /**
     * 将秒为单位的持续时间拆分为小时和分钟
     *
     * @param durationInSeconds 时长，单位：秒
     * @return Pair<小时, 分钟>
     */
    fun splitDurationToHm(durationInSeconds: Int): Pair<Int, Int> {
        // Integer division drops leftover seconds, for example 3725 s gives 1 h and 125 s left,
        // which is 2 min, so (1, 2); a negative input gives parts truncated toward zero, such as
        // (-1, -2).
        val hours = durationInSeconds / 3600
        val minutes = (durationInSeconds % 3600) / 60
        return Pair(hours, minutes)
    }

    private fun updateVersionHint() {
        // Only ever sets the new-version label; when no update exists the label is left unchanged.
        if (appViewModel.upgradeConfig?.hasNewVersion == true) {
            mBinding?.run {
                tvNewVersion.text = "发现新版本"
                tvNewVersion.setTextColor(getColor2(Colors.newVersionHint))
            }
        }
    }

    /**
     * The dialog is prefilled with the current slogan; empty input shows a toast and leaves the
     * dialog open.
     */
    private fun showSloganDialog() {
        (activity ?: return)
            .run {
                SendEditDialog(this)
                    .setHint("请输入你的学习Slogan吧～")
                    .setText(mBinding?.tvSlogan?.text ?: "")
                    .setOnConfirm { dialog,name ->
                        if(name.isEmpty()){
                            ToastUtils.show("请输入你的学习Slogan吧～")
                            return@setOnConfirm
                        }
                        // On success the label is updated locally without a refetch; on failure
                        // the server message is shown, or a fallback when it is empty. If
                        // updateSlogan throws, the lines after it, dismiss included, don't run.
                        this@LearnSettingFragment.lifecycleScope.launchSafely {
                            SessionManager.apiService.updateSlogan(SloganReq(name))
                                .let {
                                    if(it.isSuc()){
                                        mBinding?.tvSlogan?.text = name
                                        ToastUtils.show("修改成功")
                                    }else{
                                        ToastUtils.show(it.errMsg.ifEmpty { "修改失败，请稍后再试" })
                                    }
                                }
                            dialog?.dismiss()
                        }
                    }
                    .create().show()
            }
    }


    /**
     * 刷新日历
     */
    private fun refreshCalendar() {
        // Needs mAdapter to be initialized; the mode flag is passed along with the dates so the
        // adapter can draw for the current layout.
        val today = DateUtils.now()
        val newDates = if (isExpanded) {
            DateUtils.getMonthGridDays(today)
        } else {
            DateUtils.getWeekDays(today)
        }
        mAdapter.submitDates(newDates,isExpanded)
    }

    override fun onViewReady() {
        val viewModel = settingViewModel

        // Each emission replaces the list, adapter and layout manager; the value must be an
        // ArrayList for the cast to succeed.
        viewModel.pptReadRecords.observe(viewLifecycleOwner) {
            mDataCalendar = it as ArrayList<String>

            mAdapter = CalendarAdapter(mDataCalendar).apply {
                // 点击日期时显示记录弹窗
                onDaySelected = { date ->
                    lifecycleScope.launchSafely {
                        // The records dialog for the tapped date is shown in the child fragment
                        // manager, so it belongs to this fragment.
                        PptRecordDialog.newInstance(date).show(childFragmentManager)
                    }
                }
            }

            mBinding?.rvDays?.let { rv ->
                val layoutManager = GridLayoutManager(rv.context, 7)

                // Because the lookup reads isExpanded on each call, toggling and then calling
                // refreshCalendar changes the layout without a new layout manager.
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // 展开时首项占满一行
                        return if (position == 0 && isExpanded) 7 else 1
                    }
                }

                rv.layoutManager = layoutManager
                rv.adapter = mAdapter
            }

            refreshCalendar()
        }

        // 监听用户信息变化
        viewModel.userInfoLoaded.observe(viewLifecycleOwner) {
            // 更新用户信息 UI
            refreshUserView()
        }
        // Null user info is ignored, so the last bound values stay on screen.
        viewModel.pptUserInfo.observe(viewLifecycleOwner) { info ->
            info?.let { bindUserInfo(it) }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        EventTracker.track("SettingPage-pageIn")
        mBinding?.root?.let { rootView ->
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
                applyWindowInsets(v, insets)
            }
        }
        activity?.let {
            mBinding?.tvCurrentVersion?.apply {
                // Fills the version format string with the app's version name.
                val string = getString(Strings.versionText)
                text = String.format(string,ScreenUtils.getVersionName(it))
            }
            cacheInfo = arrayOf<String?>(
                FileUtils.getCachePath(),
                FileUtils.getExternalCacheDir(it).absolutePath
            )

        }

        initListeners()
    }

    override fun onResume() {
        super.onResume()

        // 获取最新用户信息
        if (LoginServiceProvider.isLogin()) {
            // The four fetches run one after another on the main thread, and their results reach
            // the UI through the LiveData observers.
            lifecycleScope.launch(Dispatchers.Main) {
                settingViewModel.fetchUserInfo()
                settingViewModel.fetchPptUserInfo()
                settingViewModel.fetchPptReadRecords()
                settingViewModel.fetchUsage()
            }
        }

        // 刷新UI
        refreshUserView()
        mBinding?.also { binding ->
            binding.shockSwtich.isChecked = AppPreferences.isHomeShock
            binding.recommendSwtich.isChecked = AppPreferences.learnRecommend
        }
    }

}
