/*
 * Plays a topic's video beside tabbed panels built from the loaded video info. start checks login
 * and passes topicId, the PdfProtocol and a start offset in seconds as extras. initListeners
 * creates viewModel only when both ids are non-empty, and initView and initData do nothing without
 * it. A successful videoInfo result goes to bindVideoInfo, which builds the tabs and then calls
 * updatePlayer to show either the web view or an ExoPlayer view. isFullscreen is changed only by
 * enterFullscreen and exitFullscreen, and timeline clicks come in through the shared
 * timelineClickListener and are turned into a URL reload or a player seek.
 */
package com.dalrarix.main.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.google.android.material.tabs.TabLayout
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.view.FragmentListAdapter
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.ColorIds
import com.dalrarix.main.LayoutIds
import com.dalrarix.main.ViewIds
import com.dalrarix.main.databinding.ActivityTopicVideoBinding
import com.dalrarix.main.ui.dialog.KnowledgeShareDialog
import com.dalrarix.main.ui.fragment.timelineClickListener
import com.dalrarix.main.ui.fragment.TopicChatFragment
import com.dalrarix.main.ui.fragment.VideoQaFragment
import com.dalrarix.main.ui.fragment.VideoSummaryFragment
import com.dalrarix.main.ui.fragment.VideoTimelineFragment
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.model.PdfProtocol
import com.dalrarix.network.params.Timeline
import com.dalrarix.network.params.VideoInfo
import app.res.ColorRes
import app.res.StringRes
import app.session.CookieStore
import shape.ShapeUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TopicVideoActivity :
    BaseDataBindActivity<ActivityTopicVideoBinding>() {

    /**
     * Assigned only in initListeners, and only when both topicId and pdfId are non-empty, so every
     * other user must run after that or check isInitialized.
     */
    private lateinit var viewModel: TopicViewModel

    private var pdfProtocol: PdfProtocol? = null
    /**
     * Start offset in seconds from the "duration" extra; it is sent as the t parameter and
     * multiplied by 1000 for seekTo, and 0 or less means no seek.
     */
    private var duration: Int = 0
    private var currentTabPosition: Int = 0

    private var player: ExoPlayer? = null
    /**
     * True between enterFullscreen and exitFullscreen; the back handler and setFullscreen read it
     * for both the web and the ExoPlayer path.
     */
    private var isFullscreen = false

    /**
     * Non-null only while a web page's fullscreen view is attached to the decor view.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var topicId: String = ""
    private var pdfId: String = ""

    /**
     * Created with the activity, so bindVideoInfo adds these same instances to the adapter and
     * then fills them directly.
     */
    private var summaryFragment = VideoSummaryFragment()
    private var timelineFragment:VideoTimelineFragment
    private var askFragment:VideoQaFragment
    /**
     * Kept as a field so onDestroy can compare the shared listener against this exact instance.
     */
    private val timelineListener: (Timeline) -> Unit = {
        onTimelineClick(it)
    }
    /**
     * Registers this activity's handler in the top-level timelineClickListener at construction;
     * onResume registers it again, so the most recently resumed instance receives clicks.
     */
    init {
        timelineFragment = VideoTimelineFragment()
        timelineClickListener = timelineListener
        askFragment = VideoQaFragment()
    }
    companion object {

        /**
         * Both branches build the same Intent; when not logged in, it is started only if
         * ensureLogin reports success, and a failure does nothing.
         */
        fun start(context: Context, topicId: String, data: PdfProtocol, duration: Int = 0) {
            if (LoginServiceProvider.isLogin()) {
                context.startActivity(Intent(context, TopicVideoActivity::class.java).apply {
                    putExtra("topicId", topicId)
                    putExtra("data", data)
                    putExtra("duration", duration)
                })
            } else {
                // The context is cast to FragmentActivity here, so any other Context type throws
                // ClassCastException when the user is not logged in.
                LoginUtil.ensureLogin(context as FragmentActivity) { success, _ ->
                    if (success) {
                        context.startActivity(Intent(context, TopicVideoActivity::class.java).apply {
                            putExtra("topicId", topicId)
                            putExtra("data", data)
                            putExtra("duration", duration)
                        })

                    }
                }
            }

        }

    }

    class CustomWebViewClient : WebViewClient() {

    }

    private val webViewClient = CustomWebViewClient()

    private val webChromeClient = object : WebChromeClient() {
        // A second request while a custom view is already shown is refused by reporting it hidden
        // at once, so only one view is ever attached.
        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            super.onShowCustomView(view, callback)

            if (customView != null) {
                callback.onCustomViewHidden()
                return
            }

            customView = view
            customViewCallback = callback
            mBinding.wvVideo.hide()

            (window.decorView as FrameLayout).addView(view, FrameLayout.LayoutParams(-1, -1))
            enterFullscreen()
        }

        // Also called directly by the back handler, which makes back leave fullscreen the same way
        // the page would.
        override fun onHideCustomView() {
            super.onHideCustomView()

            (window.decorView as FrameLayout).removeView(customView)
            mBinding.wvVideo.show()
            customView = null

            customViewCallback?.onCustomViewHidden()
            exitFullscreen()
        }
    }

    /**
     * Pads the root with the status bar height on top and the larger of the navigation bar and
     * keyboard insets at the bottom; for example, a 48 px navigation bar with a 300 px keyboard
     * gives 300, and with the keyboard closed it gives 48. The insets are returned unconsumed, so
     * child views still receive them.
     */
    private fun applyWindowInsetsPadding(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
        val statusBarHeight = systemBarsInsets.top

        val navigationBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
        val bottomInset = maxOf(navigationBarsInsets.bottom, imeInsets.bottom)

        view.setPadding(
            view.paddingLeft,
            statusBarHeight,
            view.paddingRight,
            bottomInset
        )
        return windowInsets
    }

    fun setupViewPager() {
        // Four matches the largest tab count bindVideoInfo can build, so every tab's fragment
        // stays alive when you switch tabs.
        mBinding.vpCategories.offscreenPageLimit = 4
        mBinding.tlCategories.hide()
    }

    /**
     * Tabs are built in a fixed order: summary and timeline only when present, then quiz and chat
     * always. With an empty summary and no timeline, index 0 is the quiz tab and index 1 is chat.
     * It ends by calling updatePlayer.
     */
    fun bindVideoInfo(data: VideoInfo) {
        val summary = data.summary?.ifEmpty { null }
        val timeLines = data.timeline
        mBinding.apply {
            val tabTitles = mutableListOf<String>()
            val fragments = mutableListOf<Fragment>()

            if (!summary.isNullOrEmpty()) {
                tabTitles.add("总结")
                fragments.add(summaryFragment)
            }

            if (!timeLines.isNullOrEmpty()) {
                tabTitles.add("时间线")
                fragments.add(timelineFragment)
            }

            tabTitles.add("考考我")
            fragments.add(askFragment)

            val topicChatFragment = TopicChatFragment()
            tabTitles.add("对话")
            fragments.add(topicChatFragment)

            vpCategories.adapter = FragmentListAdapter(supportFragmentManager, 1,fragments)
            tlCategories.setupWithViewPager(vpCategories)
            // Share stays off from initView until video info has been bound.
            ivShare.isClickable = true
            // 填充总结内容（支持 null / 空字符串）
            summaryFragment.setSummaryText(summary ?: "")
            timelineFragment.updateTimeline(timeLines ?: emptyList(),duration)
            askFragment.loadVideo(pdfId)

            // Keeps the first tab's original colours before it is recoloured, so onTabUnselected
            // can restore them; the other tabs keep their default colour and start dimmed to alpha
            // 0.7.
            var defaultTabTextColors: ColorStateList? = null
            tabTitles.forEachIndexed { index, title ->
                val tabView = layoutInflater.inflate(LayoutIds.tabItem, null)
                val tabTitle = tabView.findViewById<AppCompatTextView>(ViewIds.tabTitle)
                tabTitle.text = title
                if (index == 0) {
                    defaultTabTextColors = tabTitle.textColors
                    tabTitle.setTextColor(AndroidUtils.getColor2(ColorRes.tabSelectedText))
                    tabTitle.setTypeface(null, Typeface.BOLD)
                } else {
                    tabTitle.alpha = 0.7f
                }

                val tab = tlCategories.getTabAt(index)
                tab?.customView = tabView
            }

            tlCategories.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Every tab switch closes the video slide dialog before restyling the tabs.
                    viewModel.closeVideoSlideDialog()
                    currentTabPosition = tab?.position ?: 0
                    val tabTitle =
                        tab?.customView?.findViewById<AppCompatTextView>(ViewIds.tabTitle)
                    tabTitle?.let {
                        it.alpha = 1f
                        it.setTypeface(null, Typeface.BOLD)
                    }

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    val tabTitle =
                        tab?.customView?.findViewById<AppCompatTextView>(ViewIds.tabTitle)
                    tabTitle?.let {
                        it.alpha = 0.7f
                        it.setTypeface(null, Typeface.NORMAL)
                        defaultTabTextColors?.let { colors -> it.setTextColor(colors) }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
            tlCategories.show()
            tlCategories.getTabAt(0)?.select()
        }

        updatePlayer(data)
    }

    /**
     * Only one of the two players is visible, and the fullscreen button is shown only for the
     * ExoPlayer path.
     */
    fun updatePlayer(data: VideoInfo) {
        mBinding.apply {
            pvVideo.setVisible(!data.isBiliVideo())
            wvVideo.setVisible(data.isBiliVideo())
            ivFull.setVisible(!data.isBiliVideo())
            // The t parameter is appended with & when the URL already has a query; for example,
            // "page?p=1" with duration 90 becomes "page?p=1&t=90", and "page" becomes "page?t=90".
            if (data.isBiliVideo()) {
                // 嵌入播放器：加 t 参数从指定秒数开始播放
                wvVideo.loadUrl(
                    if (duration > 0) data.videoFullUrl +
                        (if (data.videoFullUrl.contains("?")) "&t=" else "?t=") + duration
                    else data.videoFullUrl
                )
            } else {
                // The player is built once and reused by later calls; its Cookie header is read
                // from CookieStore at build time.
                if (player == null) {
                    val dataSourceFactory = DefaultHttpDataSource.Factory()
                    dataSourceFactory.setDefaultRequestProperties(
                        // 请求头带上 Cookie
                        mapOf("Cookie" to CookieStore.parseCookies().toString())
                    )
                    val mediaSourceFactory =
                        DefaultMediaSourceFactory(dataSourceFactory)
                    player = ExoPlayer.Builder(this@TopicVideoActivity)
                        .setMediaSourceFactory(mediaSourceFactory)
                        .build()
                    pvVideo.player = player
                }
                player?.setMediaItem(MediaItem.fromUri(data.videoFullUrl))
                // Seconds are converted to milliseconds, so a duration of 90 seeks to 90000 before
                // prepare.
                if (duration > 0) {
                    player?.seekTo(duration * 1000L)
                }
                player?.prepare()
            }
        }
    }

    /**
     * Returns early when already in the requested state. Otherwise pvVideo is detached from its
     * current parent first, because a view with a parent cannot be added elsewhere. It is then
     * inserted at index 0 so it sits below the container's other children.
     */
    fun setFullscreen(isFullscreen: Boolean) {
        mBinding.apply {
            if (this@TopicVideoActivity.isFullscreen == isFullscreen) {
                return
            }
            (pvVideo.parent as? ViewGroup)?.removeView(pvVideo)
            if (isFullscreen) {
                // 全屏：播放器视图移入全屏容器
                flFullContainer.addView(pvVideo, 0, ViewGroup.LayoutParams(-1, -1))
                enterFullscreen()
            } else {
                // 退出全屏：播放器视图移回正常容器
                flContainer.addView(pvVideo, 0, ViewGroup.LayoutParams(-1, -1))
                exitFullscreen()
            }
            flFullContainer.setVisible(isFullscreen)
        }
    }

    override fun initData() {
        if (!this::viewModel.isInitialized) {
            return
        }
        // Each emission either binds the data, or shows the error (falling back to the load-failed
        // string when errMsg is empty) and closes the activity. Collection is tied to
        // lifecycleScope.
        viewModel.videoInfo.onEach {
            if (it.isSuc() && it.data != null) {
                bindVideoInfo(it.data!!)
            } else {
                var errMsg = it.errMsg
                if (errMsg.isEmpty()) {
                    errMsg = AndroidUtils.getString(StringRes.loadFailed)
                }
                showToast(errMsg)
                finish()
            }
        }.launchIn(lifecycleScope)
        // The collector above is registered before both loads start, so it sees their results.
        viewModel.loadTopicDetail()
        viewModel.queryFileVideoInfo(pdfId)
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (!this::viewModel.isInitialized) {
            return
        }
        // Registered only when viewModel exists; otherwise the default back behaviour applies.
        // Outside fullscreen, back runs ivBack's click handler.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A non-null player means fullscreen came from the ExoPlayer view, which must be
                // moved back. Otherwise it came from the web view's custom view, which is
                // hidden as if the page had left fullscreen.
                if (isFullscreen) {
                    if (player != null) {
                        setFullscreen(false)
                    } else {
                        webChromeClient.onHideCustomView()
                    }
                } else {
                    mBinding.ivBack.performClick()
                }
            }
        })
        mBinding.apply {
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, windowInsets ->
                applyWindowInsetsPadding(view, windowInsets)
            }
            tvScript.background = ShapeUtils.createShape(
                AndroidUtils.getColor2(ColorIds.scriptBackground),
                5.dp(), AndroidUtils.getColor2(ColorRes.scriptBorder), 1.dp()
            )

            ivShare.setThrottledClick {
                // 分享
                viewModel.closeVideoSlideDialog()
                val dialog = KnowledgeShareDialog(
                    activity = this@TopicVideoActivity,
                    viewModel = viewModel,
                    sourceType = 0,
                )
                dialog.createAndShow()
            }
            // Re-enabled in bindVideoInfo once data has arrived.
            ivShare.isClickable = false

            ivBack.setThrottledClick {
                finish()
            }
            tvScript.setThrottledClick {
                // Does nothing when the "data" extra was missing or was not a PdfProtocol.
                pdfProtocol?.let { pdfInfo ->
                    MetaPdfActivity.start(this@TopicVideoActivity, pdfInfo)
                }
            }

            // 0 is a fully transparent colour, so the layout behind the web view shows through
            // until the page paints.
            wvVideo.setBackgroundColor(0)
            wvVideo.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                mediaPlaybackRequiresUserGesture = false
                useWideViewPort = true
                loadWithOverviewMode = true
                allowFileAccess = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            wvVideo.webViewClient = webViewClient
            wvVideo.webChromeClient = webChromeClient

            ivFull.setThrottledClick {
                setFullscreen(true)
            }

            ivFullBack.setThrottledClick {
                setFullscreen(false)
            }

            flFullContainer.setThrottledClick() {}
        }
        setupViewPager()
    }

    /**
     * The view is detached from the player before it is released. The shared listener is reset
     * only if it still holds this activity's handler, so a handler installed by another instance
     * is not cleared.
     */
    override fun onDestroy() {
        mBinding.pvVideo.player = null
        player?.release()
        player = null
        if (timelineClickListener === timelineListener) {
            timelineClickListener = {}
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        timelineClickListener = timelineListener
    }

    /**
     * Only the ExoPlayer is paused here; the web view is not touched.
     */
    override fun onStop() {
        // 仅 ExoPlayer 在此处暂停
        player?.pause()
        super.onStop()
    }

    /**
     * Reads all extras. It returns before creating viewModel when either id is empty, which leaves
     * initView and initData inactive. The file is added to selectedIds with the "file_" prefix.
     */
    override fun initListeners() {
        topicId = intent.getStringExtra("topicId").orEmpty()
        pdfProtocol = intent.getSerializableExtra("data") as? PdfProtocol
        duration = intent.getIntExtra("duration",0)
        pdfId = pdfProtocol?.id.orEmpty()
        if (topicId.isEmpty() || pdfId.isEmpty()) {
            return
        }
        viewModel = ViewModelProvider(this).get(TopicViewModel::class.java)
        viewModel.setInput(topicId)
        viewModel.selectedIds.add("file_$pdfId")
    }

    /**
     * Closes the slide dialog, hides the system bars (insets controller on API 30+, legacy flags
     * below), and forces landscape.
     */
    fun enterFullscreen() {
        viewModel.closeVideoSlideDialog()
        isFullscreen = true
        
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            hideSystemBars()
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                    or android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
        
        requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * Hidden bars can be shown briefly by swiping; does nothing below API 30.
     */
    fun hideSystemBars() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            window.insetsController?.hide(
                WindowInsetsCompat.Type.statusBars() or
                WindowInsetsCompat.Type.navigationBars()
            )
            window.insetsController?.systemBarsBehavior =
                android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /**
     * Always returns to portrait rather than to the orientation in use before fullscreen.
     */
    fun exitFullscreen() {
        isFullscreen = false
        
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            showSystemBars()
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = android.view.View.SYSTEM_UI_FLAG_VISIBLE
        }
        
        requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun showSystemBars() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            window.insetsController?.show(
                WindowInsetsCompat.Type.statusBars() or
                WindowInsetsCompat.Type.navigationBars()
            )
        }
    }

    /**
     * Rebuilds the URL from the unchanged videoFullUrl rather than the currently loaded URL, so t
     * is never added twice; for example, seconds 125 on "page" loads "page?t=125", which reloads
     * the embedded page.
     */
    fun seekBiliVideo(timeline: Timeline,data: VideoInfo) {
        val url = data.videoFullUrl
        val newUrl = if (url.contains("?")) {
            url + "&t=" + timeline.seconds // t 参数指定跳转的秒数
        } else {
            url + "?t=" + timeline.seconds
        }
        mBinding.wvVideo.loadUrl(newUrl)
    }

    /**
     * Does nothing when no ExoPlayer exists; 125 seconds seeks to 125000 ms.
     */
    fun seekPlayer(timeline: Timeline) {
        player?.seekTo(timeline.seconds * 1000L)
    }
    /**
     * Ignores the click when no video info has been received or it carries no data; otherwise it
     * routes by isBiliVideo, the same way updatePlayer chose the player.
     */
    fun onTimelineClick(timeline: Timeline) {
        val response = viewModel.videoInfo.latestValue ?: return
        val data = response.data ?: return
        if (data.isBiliVideo()) {
            seekBiliVideo(timeline,data)
        } else {
            seekPlayer(timeline)
        }
    }

}
