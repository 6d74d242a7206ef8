/*
 * Hosts the four-tab home screen: a ViewPager2 whose pages change only through selectTab, a bottom
 * PPT player panel, a timed login banner and a two-step learning entry. Launch extras (initData)
 * and re-delivered intents (onNewIntent) pick a tab, open shared books, run a search query or hand
 * an H5 payload to dealH5Params, which dispatches on its type to other screens or to the PPT
 * panel. The panel's state lives in a PptViewModel stored in AppGlobals.activityViewModelStore
 * under the document id held in PptUtils.selectedArea. restoreLastPpt fills that view model,
 * refreshPptPanel binds it to the views, and the pptRestoring flag coordinates the two. Identifier
 * callbacks from OaidHelper and each return to the foreground report an "active" event through the
 * main view model.
 */
package com.dalrarix.main.ui

import config.UrlConfig
import android.annotation.SuppressLint
import android.provider.Settings
import com.dalrarix.main.ui.floating.FloatingHelper
import com.dalrarix.main.ui.floating.FloatingWindowManager
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.lifecycle.ForegroundListener as AppStateListener
import app.lifecycle.ActivityLifecycleMonitor as AppStateMonitor
import app.lifecycle.ScreenUtils
import app.session.SessionManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.dalrarix.common.model.Search
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.Md5Util
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.base.LoginResultHost
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.tintWithColorRes
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.DoubleBackExit
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.framework.utils.WindowHelper
import com.dalrarix.login.LoginUtil
import com.dalrarix.login.loginview.LoginViewModel
import com.dalrarix.main.R
import com.dalrarix.main.adapter.MainPagerAdapter
import com.dalrarix.main.databinding.ActivityMainNewBinding
import com.dalrarix.main.ui.activity.CameraActivity
import com.dalrarix.main.ui.activity.CommonWebViewActivity
import com.dalrarix.main.ui.activity.MetaPptActivity
import com.dalrarix.main.ui.activity.SearchChatActivity
import com.dalrarix.main.ui.activity.TopicChatActivity
import com.dalrarix.main.ui.activity.VoiceAnswerActivity
import com.dalrarix.main.ui.activity.WebViewActivity
import com.dalrarix.main.ui.dialog.PptPlaylistDialog
import com.dalrarix.main.ui.service.PptPlayerService
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.OaidHelper
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.main.utils.SessionCache
import com.dalrarix.main.utils.SilentFontLoader
import com.dalrarix.main.utils.TitleUtils
import com.dalrarix.main.utils.WebViewUpgradeHelper
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.main.xunfei.PptTouchHandler
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.model.BookShelfData
import com.dalrarix.network.model.BookshelfResp
import com.dalrarix.network.model.DEFAULT_NEW_MODELS
import com.dalrarix.network.model.H5ParamsBean
import com.dalrarix.network.model.PdfProtocol
import com.dalrarix.network.params.PptData
import com.dalrarix.network.params.PptShareKey
import com.dalrarix.network.params.SearchParams
import shape.ShapeUtils
import coroutine.launchSafely
import images.Drawables
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import log.LogUtil
import org.json.JSONObject
import res.Colors
import res.Strings
import toast.ToastUtils

/**
 * Also acts as OaidHelper's callback target, receiving onIdsValid, and as the LoginResultHost that
 * hands its login launcher to the search screens it opens.
 */
class MainNewActivity :
    BaseMvvmActivity<ActivityMainNewBinding, MainViewModel>(),
    OaidHelper.OaidCallback, LoginResultHost {
    /**
     * Created in initView with this activity and lib, then initialised with this activity as
     * callback, so a valid identifier comes back through onIdsValid.
     */
    var demoHelper: OaidHelper? = null
    /**
     * Library name passed as the second OaidHelper constructor argument.
     */
    var lib: String = "msaoaidsec"

    /**
     * Returns the first value of key in a query string, or null. The key must directly follow ? or
     * &, and the value runs to the next & or the end. Example: for "page?a=1&s=ab12&b=2" and key
     * "s", the match is "&s=ab12" and group 1 gives "ab12". For "page?as=1" nothing matches,
     * because "a" sits between ? and s. The key is inserted into the pattern as is, so it must not
     * contain regex metacharacters.
     */
    private fun extractParam(url: String, key: String): String? {
        val regex = Regex("[?&]$key=([^&]+)")
        return regex.find(url)?.groupValues?.get(1)
    }


    /**
     * Waits 500 ms, then reads the first clipboard item. If that item carries an s query
     * parameter, its value is stored as the channel in ScreenUtils and in MmkvStore under
     * tfChannel, and getClipboard is tracked. An empty clip, a non-text item or text without the
     * parameter leaves everything unchanged. Within this class it is called only from onIdsValid.
     */
    private fun checkClipboard() {
        lifecycleScope.launchSafely {
            delay(500)
            val clipboard =
                AppGlobals.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            if (clipboard.hasPrimaryClip()) {
                val clip = clipboard.primaryClip
                if (clip != null && clip.itemCount > 0) {
                    val text = clip.getItemAt(0).text?.toString()
                    text?.let {
                        val secret = extractParam(it, "s")
                        if (secret != null) {
                            ScreenUtils.setTfChannel(secret)
                            MmkvStore.put("tfChannel", secret)
                            ScreenUtils.getChannel()
                            EventTracker.track("getClipboard")
                        }
                    }
                }
            }
        }
    }

    /**
     * The app-wide AppViewModel; loginViewModel is constructed directly rather than through
     * ViewModelProvider, so it is not kept across configuration changes the way searchViewModel is.
     */
    internal val appViewModel by lazy {
        AppViewModelProvider()
    }

    private val loginViewModel by lazy {
        LoginViewModel()
    }

    private val searchViewModel by lazy {
        ViewModelProvider(this)[SearchViewModel::class.java]
    }

    /**
     * Lets fragments reach the activity-scoped SearchViewModel, the same instance whose login-tips
     * event initData observes.
     */
    internal fun getSearchViewModel(): SearchViewModel = searchViewModel

    /**
     * Looks up the PPT view model for the document selected for the bottom panel.
     * PptUtils.selectedArea holds that document id and doubles as the store key. An empty id means
     * no PPT is active, and callers treat the resulting null as hide or ignore.
     */
    internal fun getPptViewModel(): PptViewModel? {
        val selectedArea = PptUtils.selectedArea
        if (selectedArea.isEmpty()) return null
        return AppGlobals.activityViewModelStore.get(
            selectedArea,
            PptViewModel::class.java
        )
    }

    /**
     * Built on the first touch of the mic button and fed every touch from ivMic. When it yields a
     * query, the search screen opens through MainServiceProvider with this activity's login
     * launcher.
     */
    private val xunfeiHelper: PptTouchHandler by lazy {
        PptTouchHandler(false, supportFragmentManager, LongClickMicLogger,
            { query: String ->
                MainServiceProvider.toSearchInfo(
                    this,
                    getLoginTypeResult(),
                    Search.Base(query)
                )
            }
        )
    }


    /** 登录入口注册 */
    private val loginTypeResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onLoginResult(result)
    }

    /**
     * The launcher is registered while the activity is being constructed, before it starts, as the
     * Activity Result API requires. Search screens opened from here receive it, so their login
     * results return through onLoginResult.
     */
    override fun getLoginTypeResult() = loginTypeResult

    private fun onLoginResult(result: ActivityResult) {
        val type = result.data?.getStringExtra("login_type") ?: ""
        type == "finish"
    }

    // 登录提示条显示状态
    private var loginBannerShown = false
    /**
     * Auto-hide timer started by showLoginBanner; hideLoginBanner cancels it so a manual close and
     * the timer cannot both run the fade.
     */
    private var loginBannerJob: Job? = null
    /**
     * Job of the coroutine collecting the current PptViewModel's flows. refreshPptPanel cancels it
     * before starting a new one, so only one view model drives the panel at a time.
     */
    private var pptPanelJob: Job? = null

    // 是否展开
    private var learnExpanded = false

    /**
     * Asks LoginUtil to ensure a login and relabels the user tab once one succeeds with a user; a
     * failed or cancelled login leaves the label unchanged.
     */
    internal fun observeLogin() {
        LoginUtil.ensureLogin(this) { success, user ->
            if (success && user != null) {
                setUserTabText()
            }
        }
    }

    /**
     * Set by restoreLastPpt while it installs a restored PPT. While the flag is set, the next
     * refreshPptPanel call (for example from onResume) clears it and returns without refreshing,
     * so that one refresh is skipped.
     */
    internal var pptRestoring = false
    /**
     * When true, restoreLastPpt stops after building the PptData and leaves the panel's current
     * PPT in place.
     */
    internal var pptPlayerBusy = false

    /**
     * Rebuilds the last played PPT and shows it in the bottom panel. A logged-in user with a
     * last-read record gets PptData built from that record; anyone else gets the JSON saved in
     * AppPreferences.lastPptData. The resulting document id becomes PptUtils.selectedArea and the
     * key of the shared PptViewModel.
     */
    internal fun restoreLastPpt() {
        val pptData: PptData
        if (LoginServiceProvider.isLogin() && appViewModel.pptLastReadFlow.latestValue() != null) {
            // 登录用户：使用最近阅读记录
            val last = appViewModel.pptLastReadFlow.latestValue() ?: return
            // Explain records become a PptData with the placeholder author "--". A record with
            // sourceType 2 also gets a cleaned title and sessionType 5, which later makes a panel
            // tap open the chat screen instead of the search screen.
            if (last.isExplain) {
                pptData = PptData(
                    last.resultId ?: "",
                    if (last.sourceType == 2) TitleUtils.clean(last.title) else last.title,
                    "--",
                    sessionId = last.sessionId ?: "",
                    lastChapterId = last.resultId ?: "",
                    sessionType = if (last.sourceType == 2) 5 else null
                )
            } else {
                // Non-explain records are converted through PdfProtocol and then carry the
                // document's chapter id as the chapter to resume from.
                val pdfProtocol = PdfProtocol.wrap(last)
                pptData = pdfProtocol.asPptData()
                pptData.lastChapterId = last.documentInfo?.chapterId ?: ""
            }
        } else {
            // 无最近阅读记录：从本地存储恢复
            pptData = try {
                // An empty saved string yields null, and a parse exception is also turned into
                // null; either way the elvis return ends the restore.
                AppPreferences.lastPptData.run {
                    if (isNotEmpty()) selectGson(true).fromJson(this, PptData::class.java) else null
                }
            } catch (e: Throwable) {
                null
            } ?: return
        }
        if (pptPlayerBusy) return
        pptRestoring = true
        PptUtils.selectedArea = pptData.docId
        val pptViewModel =
            AppGlobals.activityViewModelStore.get(
                pptData.docId,
                PptViewModel::class.java
            )
        // Without a resultId, the data is set and the explanation queried inside a coroutine, and
        // the player service is not started. With a resultId, everything runs synchronously and
        // PptPlayerService starts first. Both branches clear pptRestoring before calling
        // refreshPptPanel, so that refresh is not skipped.
        if (pptData.resultId.isEmpty()) {
            lifecycleScope.launchSafely {
                pptViewModel.setPptData(pptData)
                pptViewModel.querySessionExplain(true)
                pptRestoring = false
                refreshPptPanel()
            }
        } else {
            pptViewModel.setPptData(pptData)
            PptPlayerService.start(this)
            pptViewModel.querySessionExplain(true)
            pptRestoring = false
            refreshPptPanel()
        }
    }

    /**
     * Slides the banner up 100 px while fading it in with a bounce over one second, then schedules
     * hideLoginBanner after five seconds. The loginBannerShown guard keeps a second call from
     * restarting the animation or adding another timer.
     */
    private fun showLoginBanner() {
        if (loginBannerShown) return
        mBinding.run {
            clLoginBanner.show()
            clLoginBanner.alpha = 0f
            clLoginBanner.translationY = 100f
            clLoginBanner.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(1000)
                .setInterpolator(BounceInterpolator())
                .start()
        }
        loginBannerShown = true
        loginBannerJob = lifecycleScope.launch {
            delay(5000)
            if (!isActive) return@launch
            hideLoginBanner()
        }
    }

    /**
     * Fades the banner out over duration ms. loginBannerShown is cleared only in the end action,
     * so a showLoginBanner call made during the fade still sees the banner as shown and does
     * nothing.
     */
    private fun hideLoginBanner(duration: Long = 500) {
        val b = mBinding
        loginBannerJob?.cancel()
        b.clLoginBanner.animate()
            .alpha(0f)
            .setDuration(duration)
            .setInterpolator(LinearInterpolator())
            .withEndAction {
                b.clLoginBanner.hide()
                loginBannerShown = false
            }
            .start()
    }

    /**
     * The default argument is evaluated at each call, so onResume and observeLogin pick up the
     * current login state. The label switches between two fixed strings.
     */
    internal fun setUserTabText(isLogin: Boolean = UserServiceProvider.isLogin()) {
        mBinding.tvUser.text = if (isLogin) "我的" else "账户"
    }

    /**
     * Records the share key and type for chapterId in PptUtils.shareKeys, then switches to the
     * bookshelf tab (index 2), so code reading shareKeys for that chapter finds them. Both steps
     * run in a lifecycle coroutine, after the caller has returned.
     */
    fun openShelfBook(
        chapterId: String,
        shareType: String,
        shareKey: String
    ) {
        lifecycleScope.launchSafely {
            PptUtils.shareKeys[chapterId] = PptShareKey(shareKey, shareType)
            selectTab(2)
        }
    }

    /**
     * Reused on every touch, so no Rect is allocated per event.
     */
    private val focusRect = Rect()
    /**
     * On each touch-down outside the focused EditText, clears its focus and hides the keyboard.
     * The event is then dispatched normally, so the touch still reaches its target. The visible
     * rect and rawX/rawY are both in screen coordinates, so they compare directly.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // 当用户触摸屏幕时检查焦点
            val currentFocus = currentFocus
            if (currentFocus is EditText) {
                currentFocus.getGlobalVisibleRect(focusRect)
                if (!focusRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    currentFocus.clearFocus()  // 清除焦点
                    AndroidUtils.hideKeyboard(currentFocus)  // 隐藏键盘
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Connects the activity to its data: registers font preloading and the foreground listener,
     * and acts on the launch extras. It then starts the observers and collectors behind the
     * banner, the selected model, the floating window, H5 events, login refresh, PPT restore and
     * the topic route. The collectors run on lifecycleScope and end with the activity.
     */
    override fun initData() {
        SilentFontLoader.getInstance().registerLifecycle(lifecycle)
        // 预加载字体
        SilentFontLoader.getInstance().preloadFont(this, "${UrlConfig.host("cdn.site.example")}/fonts/SourceHanSerifCN-Medium.otf")
        SilentFontLoader.getInstance().preloadFont(this, "${UrlConfig.host("cdn.site.example")}/fonts/SourceHanSerifCN-Bold.otf")
        AppStateMonitor.addListener(oaidListener)
        //分享数据
        val dataBean = intent.getSerializableExtra("data") as? H5ParamsBean.DataBean
        val bookResp = intent?.getSerializableExtra("shareLink") as? BookShelfData
        var index = intent.getIntExtra("index", 0)
        val query = intent.getStringExtra("query")
        val scAction = intent?.getStringExtra("scAction") ?: ""

        // scAction overrides the index extra: scTopic forces tab 1 and sc_book tab 2. scCamera
        // opens the camera but keeps whatever index came with the intent.
        when (scAction) {
            "scCamera" -> CameraActivity.start(this)
            "scTopic" -> index = 1
            "sc_book" -> index = 2
        }

        bookResp?.let {
            openShelfBook(
                it.chapterId.orEmpty(),
                "7",
                it.shareKey.orEmpty()
            )
        }

        if (!query.isNullOrEmpty())
            currentActivity()?.let {
                MainServiceProvider.toSearchInfo(
                    it,
                    getLoginTypeResult(),
                    Search.Base(
                        query
                    )
                )
            }

        // The event is reset to false once handled, so a later re-delivery of the same LiveData
        // value does not show the banner again.
        searchViewModel.loginTipsEvent.observe(this) { hasClicked ->
            if (hasClicked) {
                showLoginBanner()
                searchViewModel.loginTipsEvent.value = false
            }
        }

        loginViewModel.getDxLogin(this).requestPreLogin2()
        lifecycleScope.launchSafely {
            appViewModel.inputFlow.collect(BookshelfCollector(this@MainNewActivity))
        }

        // For a logged-out user who is not VIP, a selected model marked pro is replaced by the
        // model flagged default, or "fast_thinking" if none is flagged. Example: the selected
        // value matches an entry with isPro = true and isVip() returns false, so the selection
        // becomes the default entry's value. For a logged-in user this collector only shows the
        // topic red dot, which the topic tab hides again.
        appViewModel.userFlow.onEach { user ->
            if (user == null) {
                val newModels =
                    appViewModel.upgradeConfig?.extraParam?.newModels ?: DEFAULT_NEW_MODELS
                val model = newModels.firstOrNull { it.value == AppPreferences.selectedModel }
                if (model != null && model.isPro == true && !UserServiceProvider.isVip()) {
                    AppPreferences.setSelectedModel(
                        newModels.firstOrNull { it.isDefault == true }?.value ?: "fast_thinking"
                    )
                }
            } else if (user.showTopicRedDot == true) {
                mBinding.vTopicDot.show()
            }
        }.launchIn(lifecycleScope)

        lifecycleScope.launchSafely {
            appViewModel.activateSummary.collect(PlayerStopCollector(this@MainNewActivity))
        }

        // The screenshot assistant's floating window follows its switch, from the stored state on
        // (it draws over other apps, so only with that permission).
        lifecycleScope.launchSafely {
            appViewModel.floatingSwitchFlow.collect { on ->
                if (!on) FloatingHelper.callback?.dismiss()
                else if (Settings.canDrawOverlays(this@MainNewActivity)) (FloatingHelper.callback ?: FloatingWindowManager()).show()
            }
        }
        // Pushes a stored on state into the switch flow at start, so the collector above can show
        // the window right away.
        if (mViewModel.switchState) appViewModel.onFloatingSwitchChange(true)

        lifecycleScope.launchSafely {
            appViewModel.openH5Event.collect { info ->
                dealH5Params(info)
            }
        }

        val shareText = intent?.getStringExtra("shareText")
        mViewModel.shareText.postValue(shareText)


        // Only a positive index leaves the home tab. The book id is handed to the view model
        // before the switch. When the tab actually changes, selectTab also fires onPageSelected,
        // which emits the index to tabSwitchFlow a second time.
        if (index > 0) {
            mViewModel.setBookId(intent.getStringExtra("bookId"))
            lifecycleScope.launchSafely {
                mViewModel.tabSwitchFlow.emit(index)
            }
            selectTab(index)
        }


        // Any value of 0 or more starts a login prompt; the default -1 means no prompt.
        val loginTipType = intent.getIntExtra("loginTipType", -1)

        if (loginTipType >= 0) {
            observeLogin()
        }

        dataBean?.let { dealH5Params(it) }

        // Once the learning entry has produced an OK result, hasClickAi is stored and the entry
        // and its expanded parts are hidden. onResume re-posts true while the flag is stored, so
        // the hide is repeated on later resumes.
        mViewModel.aiEntryClicked.observe(this) {
            if (it) {
                MmkvStore.put("hasClickAi", true)
                mBinding.run {
                    learnExpanded = false
                    dclLearn.hide()
                    tvCatalog.hide()
                    ivClose.hide()
                }
            }
        }

        lifecycleScope.launchSafely {
            mViewModel.loginFlow.collect(ActivityRefreshCollector(this@MainNewActivity))
        }

        lifecycleScope.launchSafely {
            appViewModel.upgradeConfigState.collect { }
        }

        // Each non-null last-read value re-runs restoreLastPpt, so logged-in users get their panel
        // back when the record arrives. Logged-out users are restored from local storage by the
        // direct call that follows.
        lifecycleScope.launchSafely {
            appViewModel.pptLastReadFlow.collect { lastRead ->
                if (lastRead != null && isActive) restoreLastPpt()
            }
        }

        // Passes the flag to the pager adapter's refreshTopicRoute; nothing happens while the
        // adapter is not a MainPagerAdapter.
        mViewModel.topicVersionFlow.onEach { enabled ->
            (mBinding.vpContainer.adapter as? MainPagerAdapter)?.refreshTopicRoute(enabled)
        }.launchIn(lifecycleScope)

        // ── PPT 底部播放面板初始化 ──
        if (!LoginServiceProvider.isLogin()) restoreLastPpt()

        // User info is refreshed here, again on every page change and on every resume.
        appViewModel.refreshUserInfo()
        if (LoginServiceProvider.isLogin()) {
            lifecycleScope.launchSafely { }
        }
    }

    /**
     * Sets up services and views: loads config and the WebView upgrade URL, the window helper and
     * the identifier certificate, keeps first-launch bookkeeping and sends the launch event. It
     * then installs the click handlers for the banner, learning entry, tabs, mic and PPT panel,
     * and finally the pager.
     */
    @SuppressLint("ClickableViewAccessibility", "UseKtx")
    override fun initView(savedInstanceState: Bundle?) {
        appViewModel.loadConfig()
        //app 更新
        val upgradeConfig = appViewModel.upgradeConfig
        // Falls back to a fixed host when the config or its download URL is null.
        val upgradeUrl = upgradeConfig?.extraParam?.webViewDownloadUrl ?: UrlConfig.host("ghfast.top")
        WebViewUpgradeHelper.init(upgradeUrl)
        WindowHelper.init(this)
        OaidHelper.loadCert(
            this,
            "${UrlConfig.host("static.example")}/cert/app.cert.pem",
            "com.zallara.cert.pem"
        )
        // Remembers the first time the main screen opened. If at least three days have passed
        // since then (3 * 24 * 3600 * 1000 = 259,200,000 ms) and the home example was never
        // opened, homeExample is set to false. On the very first launch the stored and current
        // times are equal, so the difference is 0.
        val mmkvStore = MmkvStore
        val launchMainTime = "launchMainTimeKey"
        val previousTime = mmkvStore.get(launchMainTime, 0L) as Long
        val currentTime = System.currentTimeMillis()
        val finalTime = if (previousTime == 0L) {
            mmkvStore.put(launchMainTime, currentTime)
            currentTime
        } else previousTime
        if (currentTime - finalTime >= 3 * 24 * 3600 * 1000) {
            val hasOpenHomeExample = mmkvStore.get("homeExampleClick", false) as Boolean
            if (!hasOpenHomeExample) {
                mmkvStore.put("homeExample", false)
            }
        }

        //埋点
        val isFirst = mmkvStore.get("launch_main", false) as Boolean
        // The stored flag means the main screen has launched before, so isFirst holds true on
        // later launches. The event reports its negation, which is true only on the first launch.
        if (!isFirst) mmkvStore.put("launch_main", true)
        EventTracker.track(
            "HomePage-launchAppMain",
            mapOf(
                "isFirst" to !isFirst,
                "launchTime" to DateUtils.formatIsoWithOffset(currentTime)
            )
        )

        // Initialised with this activity as callback, so a valid identifier arrives in onIdsValid.
        demoHelper = OaidHelper(this, lib)
        demoHelper!!.init(this)

        mBinding.run {
            ivCloseBannerLogin.setThrottledClick {
                EventTracker.track(
                    "TopicPageTopUp",
                    mapOf("item" to "clickClose")
                )
                hideLoginBanner()
            }

            ivToLogin.setThrottledClick {
                EventTracker.track(
                    "TopicPageTopUp",
                    mapOf("item" to "clickTopUp")
                )
                CommonWebViewActivity.launch(
                    this@MainNewActivity,
                    "${UrlConfig.host("site.example")}/top-up?client=android",
                    ""
                )
            }

            // Two-step entry. A tap while collapsed shows the overlay, the catalog label and the
            // close button. A tap while expanded opens the web page through searchResultLauncher
            // and collapses again, and an OK result later marks the entry as used through
            // aiEntryClicked.
            dclLearn.setThrottledClick {
                if (learnExpanded) {
                    EventTracker.track(
                        "enter_ai_web",
                        mapOf("content" to "", "type" to "click_float_button")
                    )
                    val intent = Intent(this@MainNewActivity, CommonWebViewActivity::class.java)
                    intent.putExtra("url", UrlConfig.host("college-credit.site.example"))
                    intent.putExtra("title", "")
                    intent.putExtra("events", true)
                    searchResultLauncher.launch(intent)


                    transView.hide()
                    tvCatalog.hide()
                    ivClose.hide()

                    learnExpanded = false

                } else {
                    transView.show()
                    learnExpanded = true
                    tvCatalog.show()
                    ivClose.show()
                }
            }

            //蒙层
            transView.setThrottledClick {
                // Tapping the overlay only collapses; the entry itself stays visible.
                learnExpanded = false
                transView.hide()

                tvCatalog.hide()
                ivClose.hide()
            }

            //关闭按钮
            ivClose.setThrottledClick {
                // Close hides the entry itself as well, but stores nothing in MmkvStore, unlike
                // the aiEntryClicked path.
                transView.hide()
                dclLearn.hide()

                tvCatalog.hide()
                ivClose.hide()
            }

            // Tab positions 0 to 3 are home, topic, bookshelf and user, in the same order as the
            // icon and label arrays in updateTabs.
            llHome.setThrottledClick(0L) {
                EventTracker.track(
                    "HomePage-clickHome", mapOf(
                        "isLogin" to UserServiceProvider.isLogin()
                    )
                )
                selectTab(0)
            }

            // Every touch on the mic goes to the lazy handler, and its return value decides
            // whether the touch is consumed.
            ivMic.setOnTouchListener { v, event -> xunfeiHelper.onTouch(v, event) }


            //话题
            llTopic.setThrottledClick(0L) {
                // Selecting the topic tab also clears the red dot that userFlow may have shown.
                EventTracker.track(
                    "HomePage-clickTopic", mapOf(
                        "isLogin" to UserServiceProvider.isLogin()
                    )
                )
                selectTab(1)
                vTopicDot.hide()
                lifecycleScope.launchSafely { initViewDelayed() }
            }

            //书架
            llBookshelf.setThrottledClick(0L) {
                EventTracker.track(
                    "HomePage-clickBookshelf", mapOf(
                        "isLogin" to UserServiceProvider.isLogin()
                    )
                )
                selectTab(2)
            }

            //我的
            llUser.setThrottledClick(0L) {
                EventTracker.track(
                    "HomePage-clickMine", mapOf(
                        "isLogin" to UserServiceProvider.isLogin()
                    )
                )
                selectTab(3)
            }

            vpContainer.adapter = MainPagerAdapter(this@MainNewActivity)
            // Runs on every page change, including those made by selectTab, so tabSwitchFlow and
            // the user info refresh follow both taps and code-driven switches.
            vpContainer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    LogUtil.debug(
                        "MainActivity onPageSelected: position: $position"
                    )
                    lifecycleScope.launchSafely {
                        mViewModel.tabSwitchFlow.emit(position)
                    }
                    appViewModel.refreshUserInfo()
                }
            })

            // Swiping is disabled, so pages change only through selectTab.
            vpContainer.isUserInputEnabled = false

            // PPT 底部面板初始化
            val pptPanel = clPptPanel
            // Tapping the panel body opens where the PPT came from. Once its explanation has
            // started, sessionType 5 opens the chat screen and any other type opens the search
            // screen with title and session; before that, the PPT screen opens. Nothing happens
            // when no PPT is selected.
            pptPanel.clContent.setThrottledClick {
                getPptViewModel()?.let {
                    if (it.explainStarted) {
                        if (it.pptData.sessionType == 5) {
                            SearchChatActivity.start(
                                this@MainNewActivity,
                                Search.Chat(
                                    it.pptData.sessionId,
                                    it.pptData.title
                                )
                            )
                        } else {
                            MainServiceProvider.toSearchInfo(
                                this@MainNewActivity,
                                getLoginTypeResult(),
                                Search.Base(
                                    it.pptData.title,
                                    it.pptData.sessionId
                                )
                            )
                        }
                    } else {
                        MetaPptActivity.start(
                            this@MainNewActivity,
                            it.pptData,
                            "bottomPanel"
                        )
                    }
                }
            }
            pptPanel.flPlay.setThrottledClick {
                getPptViewModel()?.let {
                    // The icon is chosen from the state before the action. When voice is
                    // available, the play icon is shown and playback cancelled; otherwise the
                    // pause icon is shown and playback toggled. The playingFlow collector in
                    // refreshPptPanel then keeps the icon in step.
                    pptPanel.ivPlay.setImageResource(
                        if (it.isVoiceAvailable) R.drawable.ic_ppt_play
                        else R.drawable.ic_ppt_pause
                    )
                    if (it.isVoiceAvailable) {
                        it.cancelPlayback()
                    } else {
                        it.togglePlayback()
                    }
                }
            }
            // Logged-in users get the playlist dialog, which refreshes the panel through its
            // callback. Otherwise, a successful login replays the click, which then takes the
            // first branch.
            pptPanel.flPlaylist.setThrottledClick {
                if (UserServiceProvider.isLogin()) {
                    PptPlaylistDialog({ refreshPptPanel() })
                        .show(supportFragmentManager, "PptPlaylistDialog")
                } else {
                    LoginUtil.ensureLogin(this@MainNewActivity) { success, _ ->
                        if (success) pptPanel.flPlaylist.performClick()
                    }
                }
            }

            // Closing deletes the last-read record, stops the player service and clears
            // selectedArea. After that, getPptViewModel returns null and later refreshes hide the
            // panel.
            pptPanel.flClose.setThrottledClick {
                lifecycleScope.launchSafely { deleteLastRead() }
                PptPlayerService.stop(this@MainNewActivity)
                PptUtils.selectedArea = ""
                pptPanel.root.hide()
            }
        }

        mBinding.vTopicDot.background = ShapeUtils.createShape(
            AndroidUtils.getColor2(Colors.dotRed),
            6.dp()
        )

    }

    /**
     * Removes dialog fragments the system restored from saved state, synchronously with commitNow,
     * so they are gone by the time the rest of onCreate runs. Back on any other tab returns to
     * home; only on the home tab does DoubleBackExit handle the press.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 清理系统恢复时残留的旧 DialogFragment
        val fm = supportFragmentManager
        val tx = fm.beginTransaction()
        fm.fragments.filter { it is BaseDialogFragment || it is DialogFragment }.forEach { tx.remove(it) }
        tx.commitNow()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (mBinding.vpContainer.currentItem > 0) {
                    selectTab(0)
                } else {
                    DoubleBackExit.handleBackPress(this@MainNewActivity)
                }
            }
        })

        // Pads the root by the navigation bar height and returns the insets unconsumed, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.setPadding(0, 0, 0, insets.bottom)
            windowInsets
        }
    }

    /**
     * Does nothing when the tab is already current, so repeated taps change nothing. The switch is
     * immediate, without a smooth scroll.
     */
    internal fun selectTab(position: Int) {
        if (position != mBinding.vpContainer.currentItem) {
            mBinding.vpContainer.setCurrentItem(position, false)
            updateTabs(position)
        }
    }

    /**
     * Tints the icon and colours the label at the selected index; both arrays follow page order,
     * so entry i belongs to page i.
     */
    private fun updateTabs(position: Int) {
        arrayOf(mBinding.ivHome, mBinding.ivTopic, mBinding.ivBookshelf, mBinding.ivUser).forEachIndexed { index, imageView ->
            imageView.tintWithColorRes(
                if (index == position) Colors.tabSelected else Colors.tabNormal
            )
        }
        arrayOf(mBinding.tvHome, mBinding.tvTopic, mBinding.tvBookshelf, mBinding.tvUser).forEachIndexed { index, textView ->
            textView.setTextColor(
                AndroidUtils.getColor2(
                    if (index == position) Colors.tabSelected else Colors.tabNormal
                )
            )
        }
    }

    /**
     * An OK result from the learning page posts true to aiEntryClicked, which the observer in
     * initData turns into the stored hide.
     */
    private val searchResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            mViewModel.aiEntryClicked.postValue(true)
        }
    }

    /**
     * The listener is removed before the base teardown, so the monitor no longer calls into this
     * activity's view model after destruction.
     */
    override fun onDestroy() {
        AppStateMonitor.removeListener(oaidListener)
        super.onDestroy()
    }

    /**
     * On every return to the foreground, reports an active event with the stored oaid and the
     * current channel in otherwise blank search-id params. The oaid is empty until onIdsValid has
     * stored one.
     */
    private val oaidListener = object : AppStateListener {
        override fun onForeground(activity: Activity) {
            // 当应用进入前台时调用
            val oaid = MmkvStore.get("oaid", "") as String
            val params = SearchParams.SearchIDParams("", "", "", "", "", "", ScreenUtils.getChannel(), "")
            mViewModel.dyUpLog("active", oaid, Gson().toJson(params))
        }

        override fun onBackground(activity: Activity) {
            // 当应用进入背景时调用
        }
    }

    /**
     * Stores the identifier in ScreenUtils and MmkvStore, then checks the clipboard for a channel
     * parameter. A non-empty identifier also triggers an active report; its MD5 is only logged.
     */
    override fun onIdsValid(oaid: String) {
        // 存储oaid
        ScreenUtils.setOaid(oaid)
        EventTracker.track("oaidInfo", mapOf("oaid" to oaid))
        MmkvStore.put("oaid", oaid)
        checkClipboard()

        if (oaid.isNotEmpty()) {
            val md5Oaid = Md5Util.md5(oaid)
            LogUtil.debug("oaid:$oaid md5Oaid：$md5Oaid")
            val params = SearchParams.SearchIDParams("", "", "", "", "", "", ScreenUtils.getChannel(), "")
            val payload: String = Gson().toJson(params)
            mViewModel.dyUpLog("active", oaid, payload)
        }
    }

    /**
     * Treats a re-delivered intent like the launch extras and tracks each scAction shortcut. The
     * tab is always set at the end: without an index or a matching shortcut, index stays 0 and the
     * user returns to the home tab.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        var index = intent?.getIntExtra("index", 0) ?: 0
        val dataBean = intent?.getSerializableExtra("data") as? H5ParamsBean.DataBean
        val bookResp = intent?.getSerializableExtra("shareLink") as? BookShelfData
        val scAction = intent?.getStringExtra("scAction") ?: ""
        mViewModel.shareText.postValue(intent?.getStringExtra("shareText"))
        bookResp?.let {
            openShelfBook(
                it.chapterId.orEmpty(),
                "7",
                it.shareKey.orEmpty()
            )
        }


        dataBean?.let { dealH5Params(it) }

        when (scAction) {
            "scCamera" -> {
                EventTracker.track(
                    "scAction",
                    mapOf("item" to "scCamera")
                )
                CameraActivity.start(this)
            }

            "scTopic" -> {
                EventTracker.track(
                    "scAction",
                    mapOf("item" to "scTopic")
                )
                index = 1
            }

            "sc_book" -> {
                EventTracker.track(
                    "scAction",
                    mapOf("item" to "scBook")
                )
                index = 2
            }
        }
        mViewModel.setBookId(intent?.getStringExtra("bookId"))
        lifecycleScope.launchSafely {
            mViewModel.tabSwitchFlow.emit(index)
        }
        selectTab(index)
    }

    /**
     * Each resume relabels the user tab and re-posts the stored learning-entry hide. It also
     * re-tints a non-home tab, refreshes user info, empties the title and session caches and
     * rebinds the PPT panel.
     */
    override fun onResume() {
        super.onResume()
        setUserTabText()
        if (MmkvStore.get("hasClickAi", false) as Boolean) {
            mViewModel.aiEntryClicked.postValue(true)
        }
        if (mBinding.vpContainer.currentItem > 0) {
            updateTabs(mBinding.vpContainer.currentItem)
        }
        appViewModel.refreshUserInfo()
        TitleUtils.cache().clear()
        SessionCache.sessions().clear()
        SessionCache.results().clear()
        SessionCache.chapters().clear()
        // 恢复 PPT 底部面板状态
        refreshPptPanel()
    }

    /**
     * Binds the bottom panel to the current PptViewModel, or hides the panel when none is
     * selected. It restarts the collectors for play state and title and loads the cover at 40 dp
     * with center crop and 4 dp corners, using a default drawable when thumbUrl is empty. It then
     * sets the play icon, title and author, collapses an open panel and shows it. The final
     * view-model notification runs whenever a view model exists.
     */
    internal fun refreshPptPanel() {
        if (pptRestoring) { pptRestoring = false; return }
        val pptViewModel = getPptViewModel() ?: return mBinding.clPptPanel.root.hide()

        // These collectors stay active until the next refresh replaces them or the lifecycle
        // scope ends.
        pptPanelJob?.cancel()
        lifecycleScope.launchSafely {
            // Captures this coroutine's own Job so the next refresh can cancel both collectors at
            // once; the inner launch is its child.
            pptPanelJob = coroutineContext[Job]
            launch {
                pptViewModel.playingFlow.collect { isPlaying ->
                    mBinding.clPptPanel.ivPlay.setImageResource(
                        if (isPlaying) R.drawable.ic_ppt_pause
                        else R.drawable.ic_ppt_play
                    )
                }
            }
            pptViewModel.pptDataFlow.collect { data ->
                mBinding.clPptPanel.tvTitle.text = TitleUtils.clean(data.title)
            }
        }

        val pptPanel = mBinding.clPptPanel
        val hostActivity = pptPanel.root.context as? Activity
        // Skips Glide and the view updates while the host activity is finishing; a context that is
        // not an Activity is treated as usable.
        if (hostActivity == null || !hostActivity.isFinishing) {
            val thumbUrl = pptViewModel.pptData.thumbUrl
            val glideUrl = if (thumbUrl.isEmpty()) {
                Glide.with(pptPanel.root.context)
                    .load(Drawables.pptCoverDefault)
            } else {
                Glide.with(pptPanel.root.context)
                    .load(thumbUrl)
            }

            glideUrl
                .override(40.dp())
                .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.RoundedCorners(4.dp()))
                .into(pptPanel.ivCover)

            mBinding.clPptPanel.ivPlay.setImageResource(
                if (pptViewModel.isVoiceAvailable) R.drawable.ic_ppt_pause
                else R.drawable.ic_ppt_play
            )
            pptPanel.tvTitle.text = TitleUtils.clean(pptViewModel.pptData.title)
            pptPanel.tvAuthor.text =
                if (pptViewModel.pptData.author.isEmpty()) "作者未知" else pptViewModel.pptData.author
            // 面板展开时先收起
            if (pptPanel.root.isOpen) pptPanel.root.setOpen(false)
            pptPanel.root.show()
        }
        appViewModel.onPptPlayerPanelShow()
    }

    /**
     * Polls the solve-problem audit state for logged-in users. State 0 waits three seconds and
     * calls itself again. State 1 ends polling and, for an upload, toasts the granted
     * deep-reasoning count. Any other state, including missing data, ends polling and shows the
     * server message for an upload. A failed response tracks an error and stops. Every pass stores
     * the state (0 when absent) and locks sharing unless the state is 1.
     */
    private fun querySolveProblem(isUpload: Boolean) {
        if (!LoginServiceProvider.isLogin()) return
        lifecycleScope.launchSafely {
            val response = SessionManager.apiService.getSolveProblemActivity()
            searchViewModel.setAuditState(response.data?.auditState ?: 0)
            if (!response.isCodeSuc()) {
                searchViewModel.trackEvent(
                    "SearchDetail-advanceSharePollingGetError",
                    mapOf("code" to response.errCode, "msg" to response.errMsg)
                )
                dismissLoading()
            } else {
                when (response.data?.auditState) {
                    0 -> {
                        // 审核中，3 秒后继续轮询
                        delay(3000)
                        // Each retry launches a fresh coroutine, while this one goes on to set the
                        // share lock for state 0.
                        querySolveProblem(isUpload)
                    }

                    1 -> {
                        if (isUpload) {
                            searchViewModel.trackEvent("SearchDetail-advanceSharePollingGetPass")
                            showToast("您已获得${searchViewModel.deepReasoningCount()}次深度推理！")
                        }
                        dismissLoading()
                    }

                    else -> {
                        if (isUpload) {
                            searchViewModel.trackEvent("SearchDetail-advanceSharePollingGetFail")
                            ToastUtils.show(response.errMsg)
                        }
                        dismissLoading()
                    }
                }
            }
            searchViewModel.setShareLocked(response.data?.auditState != 1)
        }
    }

    /**
     * Routes an H5 payload by its type. With no type, a session id opens search, a URL opens the
     * web view, and a bare shareUrl is posted as share text before switching to the bookshelf tab.
     * Typed payloads carry JSON in value and open PDFs, PPTs, shared chats, voice answers or
     * topics; an unknown type does nothing.
     */
    private fun dealH5Params(dataBean: H5ParamsBean.DataBean) {
        if (dataBean.type.isNullOrEmpty()) {
            if (!dataBean.sessionId.isNullOrEmpty()) {
                MainServiceProvider.toSearchInfo(
                    this@MainNewActivity,
                    getLoginTypeResult(),
                    Search.Base(
                        title = "",
                        searchId = dataBean.sessionId ?: "",
                        jumpUrl = dataBean.url ?: "",
                        shareKey = dataBean.shareKey ?: ""
                    )
                )

            } else {
                if (dataBean.url.isNullOrEmpty()) {
                    //shareUrl跳转
                    if (dataBean.shareUrl != null) {
                        val shareUrl = dataBean.shareUrl
                        lifecycleScope.launchSafely {
                            mViewModel.shareText.postValue(shareUrl)
                        }
                        selectTab(2)
                    }
                } else {
                    WebViewActivity.start(this@MainNewActivity, dataBean.url ?: "", "")
                }
            }
        } else {
            // A value that fails to parse as bookshelf content is dropped without a message.
            if (dataBean.type == "jumpPDF") {
                val content =
                    try {
                        selectGson(true).fromJson(
                            dataBean.value.orEmpty(),
                            BookshelfResp.Content::class.java
                        )

                    } catch (e: Throwable) {
                        null
                    }
                content?.let {
                    PdfLauncher.openBookshelfPdf(this@MainNewActivity, content)
                }
            } else if (dataBean.type == "openPpt") {
                // Shared chapters go to openPpt with chapter id, share type and ssi; any other
                // value is parsed as a PptData and opened on the PPT screen.
                lifecycleScope.launchSafely {
                    // A shared chapter comes as {chapterId, shareQuery: {shareType, ssi}}; a PptData otherwise.
                    val shared = JSONObject(dataBean.value.orEmpty())
                    shared.optJSONObject("shareQuery")?.let {
                        return@launchSafely openPpt(shared.getString("chapterId"), it.getString("shareType"), it.getString("ssi"))
                    }
                    val pptData = selectGson(true).fromJson(dataBean.value.orEmpty(), PptData::class.java)
                    MetaPptActivity.start(this@MainNewActivity, pptData, "openPpt")
                }
            } else if (dataBean.type == "search-ppt") {
                // A search answer's PPT ({resultId, question}) opens on its own screen; a PptData plays in the panel.
                if (runCatching { JSONObject(dataBean.value.orEmpty()).has("question") }.getOrDefault(false)) return searchPptH5Params(dataBean)
                // Unlike generate-ppt, the parsed data is not set on the view model; only its doc
                // id is selected before the explanation is queried and the panel refreshed.
                lifecycleScope.launchSafely {
                    val pptData = selectGson(true).fromJson(dataBean.value.orEmpty(), PptData::class.java)
                    PptUtils.selectedArea = pptData.docId
                    AppGlobals.activityViewModelStore.get(pptData.docId, PptViewModel::class.java)
                        .querySessionExplain(true)
                    refreshPptPanel()
                }
            } else if (dataBean.type == "generate-ppt") {
                lifecycleScope.launchSafely {
                    val pptData = selectGson(true).fromJson(dataBean.value.orEmpty(), PptData::class.java)
                    PptUtils.selectedArea = pptData.docId
                    val pptViewModel =
                        AppGlobals.activityViewModelStore.get(pptData.docId, PptViewModel::class.java)
                    pptViewModel.setPptData(pptData)
                    pptViewModel.querySessionExplain(true)
                    refreshPptPanel()
                }
            } else if (dataBean.type == "open-search-v2") {
                // Logged-in users get a copy of the shared conversation made from ssi and open
                // that copy. Guests open the original sessionId with its share key registered. A
                // parse failure shows the load-failed toast.
                try {
                    val jsonObject = JSONObject(dataBean.value ?: "")
                    val conversationId = jsonObject.optString("conversationId")
                    val sessionId = jsonObject.optString("sessionId")
                    val shareType = jsonObject.optString("shareType")
                    val ssi = jsonObject.optString("ssi")
                    if (LoginServiceProvider.isLogin()) {
                        lifecycleScope.launchSafely {
                            showLoading("")
                            val resp = SessionManager.apiService.copyByShare(ssi)
                            // If the coroutine was cancelled during the request, hiding the
                            // loading view and navigating are both skipped.
                            if (!isActive) return@launchSafely
                            dismissLoading()
                            val copyId = resp.data?.conversation?.id
                            if (resp.isSuc() && !copyId.isNullOrEmpty()) {
                                SearchChatActivity.start(
                                    this@MainNewActivity,
                                    Search.Chat(copyId)
                                )
                            } else {
                                showToast(resp.errMsg.ifEmpty { AndroidUtils.getString(Strings.loadFailed) })
                            }
                        }
                    } else {
                        val shareKeys = PptUtils.shareKeys
                        shareKeys[sessionId] = PptShareKey(
                            ssi,
                            shareType
                        )
                        SearchChatActivity.start(
                            this@MainNewActivity,
                            Search.Chat(sessionId)
                        )
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    showToast(Strings.loadFailed)
                }
            } else if (dataBean.type == "open-audio-record") {
                try {
                    val jsonObject = JSONObject(dataBean.value ?: "")
                    val finalQuestion = jsonObject.optString("finalQuestion")
                    val sessionId = jsonObject.optString("sessionId")
                    val shareType = jsonObject.optString("shareType")
                    val shareKey = jsonObject.optString("shareKey")
                    // The share key is registered under the session id before the voice screen
                    // opens, so lookups by that id find it.
                    PptUtils.shareKeys[sessionId] = PptShareKey(shareKey, shareType, null)
                    VoiceAnswerActivity.launch(
                        this@MainNewActivity,
                        sessionId,
                        finalQuestion
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    showToast(Strings.loadFailed)
                }
            } else if (dataBean.type == "open-new-topic") {
                try {
                    val jsonObject = JSONObject(dataBean.value ?: "")
                    val topicId = jsonObject.optString("topicId")
                    var conversationId = jsonObject.optString("conversationId")
                    val ssi = jsonObject.optString("ssi")
                    val share_type = jsonObject.optString("shareType")
                    PptUtils.shareKeys[topicId] = PptShareKey(ssi, share_type)
                    // A conversation id containing "temp" is replaced by an empty id before the
                    // topic screen is launched.
                    if (conversationId.contains("temp"))
                        conversationId = ""
                    TopicChatActivity.launch(
                        this@MainNewActivity,
                        topicId,
                        conversationId
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    showToast(Strings.loadFailed)
                }
            }
        }
    }

    companion object
}
