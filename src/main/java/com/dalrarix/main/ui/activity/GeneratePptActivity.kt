/*
 * Shows one generated presentation, chosen by the "id" extra, in two WebViews. A loading page
 * receives streamed generation messages and reports progress. A content page renders the slides,
 * and both pages talk to native code by posting JSON in each direction. Each ViewModel flow is
 * collected in initData by a collector object that is handed this activity. The ready flags stop
 * outgoing messages until a page posts "ppt-page-loaded", and pendingGotoCount keeps a page change
 * that the content page asked for from being sent back to it. Outline buttons call the page-modify
 * API and then ask the view model to regenerate, and download passes through permission, login and
 * membership checks before an export task is created.
 */
package com.dalrarix.main.ui.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.session.CookieStore
import app.session.SessionManager
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.model.BaseH5Req
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.PermissionUtil
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.setInvisible
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.TextHelper
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.R
import com.dalrarix.main.adapter.PptThumbnailAdapter
import com.dalrarix.main.adapter.SlideIndicatorAdapter
import com.dalrarix.main.databinding.ActivityGeneratePptBinding
import com.dalrarix.main.ui.dialog.PdfExplainDialog
import com.dalrarix.main.ui.dialog.PptExportProgressDialog
import com.dalrarix.main.ui.dialog.PptOutlineEditDialog
import com.dalrarix.main.utils.SilentFontLoader
import com.dalrarix.main.utils.WindowCallbackWrapper
import com.dalrarix.main.viewmodel.GeneratePptViewModel
import com.dalrarix.network.bean.AddQueryParamUtil
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.ModifyPptPageReq
import com.dalrarix.network.params.PptMessage
import com.dalrarix.network.params.PptPage
import com.dalrarix.network.params.PptRegenerateMessage
import config.UrlConfig
import decoration.SpaceItemDecoration
import app.lifecycle.ScreenUtils
import shape.ShapeUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import log.LogUtil
import org.json.JSONObject
import scroller.TopSmoothScroller
import toast.ToastUtils
import java.util.concurrent.atomic.AtomicInteger
import com.dalrarix.main.R as CommonR
import com.dalrarix.main.R as ThemeR

/**
 * Needs a non-empty "id" extra; without one, initArguments shows an error toast and finishes.
 */
class GeneratePptActivity : BaseMvvmActivity<ActivityGeneratePptBinding, GeneratePptViewModel>() {

    companion object {
        /**
         * Passes the presentation id as the "id" extra, which initArguments reads back.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, GeneratePptActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    /**
     * Set when the loading WebView posts "ppt-page-loaded"; until then sendStreamMessage drops
     * messages and leaves their hasSent flag false.
     */
    var isLoadingPageReady = false
    /**
     * Set when the content WebView posts "ppt-page-loaded"; until then sendChapterUpdate, gotoPage
     * and sendLoadingState return without posting anything.
     */
    var isContentPageReady = false
    /**
     * Spinner animator created by startLoading; stopLoading cancels it and clears the reference.
     */
    var loadingAnimator: ValueAnimator? = null
    /**
     * Stamped just before networkCallback is registered, so the callback can ignore an onAvailable
     * that arrives within 50 ms of registration.
     */
    var initTimeMillis = 0L
    /**
     * Orientation read from the configuration in initArguments. It picks immersive flags or inset
     * padding, back-press behaviour, the isPortrait URL parameter and whether the page badge
     * fades.
     */
    var isLandscape: Boolean = false

    /**
     * Shared view model from the global store, used for the result id, export task creation, the
     * reward flow and the upgrade config.
     */
    private val appViewModel by lazy { AppGlobals.viewModelStore.get(AppViewModel::class.java) }
    /**
     * Counts page changes that the content page itself asked for through "ppt-goto". It is
     * incremented on the JavaScript bridge thread and consumed by gotoPage on the main thread,
     * hence the atomic type.
     */
    var pendingGotoCount = AtomicInteger()
    /**
     * Fade-out coroutine for the page badge; it is cancelled before every new badge update so an
     * older fade cannot hide a newer number.
     */
    var pageUpdateJob: Job? = null
    /**
     * A third of the screen width after 64 dp of margins. On a 1080 px screen where 64.dp() is 192
     * px, each thumbnail is (1080 - 192) / 3 = 296 px.
     */
    val thumbnailWidth = ((ScreenUtils.getScreenWidth().toFloat() - 64.dp()) / 3).toInt()
    /**
     * A tapped thumbnail is mapped to a page by matching its pageId in the latest pages list. When
     * no list has been emitted yet or the id is not found (index -1), nothing is selected.
     */
    val thumbnailAdapter = PptThumbnailAdapter().apply {
        onThumbnailSelected = { thumb ->
            val index = mViewModel.pagesFlow.latestValue()?.indexOfFirst { it.id == thumb.pageId }
            if (index != null && index != -1) {
                mViewModel.selectPageAt(index)
            }
        }
    }

    val connectivityManager by lazy { getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager }
    /**
     * When any network becomes available while no outlines have loaded, it queries the generation
     * info again, so a screen opened offline recovers once connectivity returns.
     */
    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // 过滤低于50ms重试的情况
            if (System.currentTimeMillis() - initTimeMillis > 50 && mViewModel.outlines.isEmpty()) {
                mViewModel.queryGeneratePptInfo()
            }
        }
    }

    /**
     * Kept as fields so that removeCallbacks in scheduleHideBar can find the exact instance posted
     * earlier.
     */
    val showBarRunnable = Runnable {
        mBinding.clBarContainer.show()
    }
    val hideBarRunnable = Runnable {
        // Uses INVISIBLE rather than GONE because toggleBarContainer checks for INVISIBLE to
        // decide whether to show the bar again.
        mBinding.clBarContainer.setInvisible()
    }

    /**
     * Validates the id, stores it in the view model, publishes it on resultIdFlow and applies any
     * stored share parameters for it.
     */
    override fun initArguments() {
        val id = intent.getStringExtra("id")
        if (id.isNullOrEmpty()) {
            val errorMsg = AndroidUtils.getString(CommonR.string.error_ppt)
            showToast(errorMsg)
            finish()
        } else {
            mViewModel.pptId = id

            // emit is a suspending call, so it runs in a coroutine tied to the activity lifecycle.
            lifecycleScope.launch {
                appViewModel.resultIdFlow.emit(id)
            }

            // If a share key was stored for this id, it is copied into the global query
            // parameters; onDestroy clears them again.
            PptUtils.shareKeys[id]?.let { data ->
                AddQueryParamUtil.ssi = data.shareKey
                AddQueryParamUtil.shareType = data.shareType
            }

            isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }
    }

    /**
     * Bundle key under which pendingExplainText survives the forced switch from landscape to
     * portrait.
     */
    val KEY_SHOULD_EXPLAIN = "should_exlpain"
    /**
     * Text selected in landscape. It is set by "ppt-explain" before portrait is forced, saved in
     * onSaveInstanceState, restored in onCreate, then consumed and cleared in onResume.
     */
    var pendingExplainText: String = ""

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_SHOULD_EXPLAIN, pendingExplainText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 对上一次留下的所有 Fragment 执行同一事务
        supportFragmentManager.beginTransaction().let {
            // Every fragment the manager restored from earlier state is removed in one
            // transaction. commitAllowingStateLoss keeps the commit from throwing if state has
            // already been saved.
            val fragments = supportFragmentManager.fragments
            fragments.forEach { fragment ->
                it.remove(fragment)
            }
            it.commitAllowingStateLoss()
        }

        // Locks the requested orientation to the one currently shown, so sensor rotation does not
        // change it. Afterwards only toggleOrientation and the "ppt-explain" handler request a
        // different one.
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        window.callback = WindowCallbackWrapper(window.callback, this)
        // Keeps the screen on while this screen is in the foreground, for example during long
        // generation.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (savedInstanceState != null) {
            pendingExplainText = savedInstanceState.getString(KEY_SHOULD_EXPLAIN, "")
        }

        // In landscape, back requests portrait instead of leaving; in portrait it finishes the
        // activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isLandscape) {
                    toggleOrientation()
                } else {
                    finish()
                }
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        // Landscape uses sticky immersive mode: status and navigation bars are hidden and reappear
        // only temporarily after a swipe from the edge.
        if (isLandscape) {
            window.decorView.systemUiVisibility =
                android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        android.view.View.SYSTEM_UI_FLAG_FULLSCREEN or
                        android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

            // Only the bar container is shifted clear of a display cutout, using the left and
            // right safe insets.
            mBinding.clBarContainer?.applyDisplayCutoutPadding()
        }

        with(mBinding) {
            // In portrait the root is padded by the status bar height at the top and the
            // navigation bar height at the bottom.
            if (!isLandscape) {
                root.applyStatusAndNavInsets()
            }

            // Tries to load the title typeface from a remote font file; a null result leaves the
            // default typeface in place.
            val market = SilentFontLoader.getInstance()
                .getTypeface(root.context, "${UrlConfig.host("cdn.site.example")}/fonts/SourceHanSerifCN-Bold.otf")
            market?.let {
                tvTitle?.typeface = it
            }

            ivDown?.click { finish() }

            ivShare?.apply {
                // Starts dimmed to half alpha. setEnabledAlpha changes only the look, so clicks
                // still reach onShareClick.
                setEnabledAlpha(false)
                click { onShareClick() }
            }

            llDownload?.apply {
                setEnabledAlpha(false)
                background = ShapeUtils.createShape(
                    color = AndroidUtils.getColor2(CommonR.color.brand),
                    radius = 5.dp(),
                )
            }

            // 页码背景
            tvPage.background = ShapeUtils.createShape(
                color = AndroidUtils.getColor2(ThemeR.color.page_badge_bg),
                radius = 16.dp(),
            )

            // 指示器样式
            rvIndicator?.layoutManager = LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)

            // 横屏按钮样式
            llLandscape?.apply {
                background = ShapeUtils.createShape(
                    color = AndroidUtils.getColor2(R.color.landscape_button_bg),
                    radius = 50.dp(),
                    strokeColor = AndroidUtils.getColor2(R.color.landscape_button_stroke),
                    strokeWidth = 0.5.dp(),
                )

                click { toggleOrientation() }
            }

            ivLandSpace?.click { toggleOrientation() }

            // Both arrows also restart the 4-second auto-hide of the bar, so the bar stays visible
            // while the user keeps paging.
            ivPptGoNext?.click {
                switchPage(true)
                scheduleHideBar()
            }

            llDownload?.click {
                // On API 29 and below, exporting goes through a WRITE_EXTERNAL_STORAGE request,
                // and handleDownload is passed as PermissionUtil's callback; newer versions call
                // it directly.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    val permissionsList =
                        listOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    this@GeneratePptActivity.let {
                        PermissionUtil.requestPermissions(it, permissionsList) { handleDownload() }
                    }
                } else {
                    handleDownload()
                }
            }

            ivPptGoPrev?.click {
                switchPage(false)
                scheduleHideBar()
            }

            // A touch in the centre hides the bar at once. Returning false lets the touch continue
            // to the views underneath.
            centerClick?.setOnTouchListener { _, _ ->
                hideBarRunnable.run()
                false
            }

            viewStartClick?.click { toggleBarContainer() }
            viewEndClick?.click { toggleBarContainer() }

            // Copies the session uid, sid and tid into the WebView cookie store for the site host
            // and flushes it before either page is loaded, so the pages' requests carry the
            // session.
            CookieManager.getInstance().apply {
                setCookie(UrlConfig.host("site.example"), "uid=${CookieStore.getUid()}")
                setCookie(UrlConfig.host("site.example"), "sid=${CookieStore.getSid()}")
                setCookie(UrlConfig.host("site.example"), "tid=${CookieStore.getTid()}")
                flush()
            }

            // Both pages need JavaScript and DOM storage for the message bridge.
            for (wv in listOf<WebView>(wvLoading, wvContent)) {
                wv.settings.javaScriptEnabled = true
                wv.settings.domStorageEnabled = true
            }

            wvLoading.apply {
                // Each WebView gets its own bridge object under the same "nativeHandler" name, so
                // a message is routed by which page sent it.
                addJavascriptInterface(LoadingWebInterface(), "nativeHandler")
                loadUrl("${UrlConfig.host("site.example")}/ppt-generate-loading-webview")
            }

            wvContent.apply {
                addJavascriptInterface(ContentWebInterface(), "nativeHandler")
                // isPortrait is the inverse of isLandscape and tells the content page which layout
                // to use.
                loadUrl("${UrlConfig.host("site.example")}/ppt-mini-webview?isPortrait=${!isLandscape}")
                // Any touch on the slides re-shows the badge through updatePageIndicator(force =
                // true), which refreshes only the badge text and fade and leaves the dot indicator
                // alone. Returning false keeps the WebView's own touch handling.
                setOnTouchListener { _, _ ->
                    updatePageIndicator(force = true)
                    false
                }
            }

            // 缩略图响应切页
            rvThumbnail?.apply {
                adapter = thumbnailAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // Adds 4 dp of spacing between thumbnails, and the snap helper settles the strip
                // on the nearest item after a fling.
                addItemDecoration(SpaceItemDecoration(4.dp(), 0))
                androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(this)
                overScrollMode = View.OVER_SCROLL_NEVER
            }

            // 编辑大纲 二次打开编辑
            llEditOutline?.apply {
                setEnabledAlpha(false)

                background = ShapeUtils.createShape(
                    color = AndroidUtils.getColor2(CommonR.color.outline_button_bg),
                    radius = 5.dp(),
                )

                click {
                    // Alpha below 1 is the disabled signal set through setEnabledAlpha. A tap
                    // during the fade animation, when alpha is between 0.5 and 1, also counts as
                    // disabled.
                    if (this.alpha < 1f) {
                        showToast(CommonR.string.generating_ppt_outline_disabled)
                    } else {
                        // Needs a current page and an outline at its index, otherwise it does
                        // nothing. The dialog gets the 1-based page number, for example 3 for
                        // index 2, and the edited text is sent through modifyPptPage.
                        val currentPage = mViewModel.pageFlow.latestValue() ?: return@click
                        val outline = mViewModel.outlines.getOrNull(currentPage.index) ?: return@click
                        PptOutlineEditDialog(this@GeneratePptActivity, currentPage.index + 1, outline) { updatedOutline ->
                            modifyPptPage(currentPage, updatedOutline)
                        }.createAndShow()
                    }
                }

                isClickable = false
            }

            // 增加此页
            llAddOutline?.apply {
                setEnabledAlpha(false)

                background = ShapeUtils.createShape(
                    color = AndroidUtils.getColor2(CommonR.color.outline_button_bg),
                    radius = 5.dp(),
                )

                click {
                    if (this.alpha < 1f) {
                        showToast(CommonR.string.generating_ppt_outline_disabled)
                    } else {
                        val currentPage = mViewModel.pageFlow.latestValue() ?: return@click
                        // currentPage.index + 2 is the 1-based number of the page after the
                        // current one. From index 2, which is shown as page 3, the dialog gets 4.
                        PptOutlineEditDialog(
                            this@GeneratePptActivity,
                            currentPage.index + 2,
                            ""
                        ) {
                        }.createAndShow()
                    }
                }

                isClickable = false
            }

            // 重新生成 整页重来
            llRandomOutline?.apply {
                setEnabledAlpha(false)
                background = ShapeUtils.createShape(
                    color = AndroidUtils.getColor2(CommonR.color.outline_button_bg),
                    radius = 5.dp(),
                )

                click {
                    if (this.alpha < 1f) {
                        showToast(CommonR.string.generating_ppt_outline_disabled)
                    } else {
                        // Sends the current outline unchanged with isRandomRegen set, so
                        // sendChapterRegenerate reports the random-layout message for that page.
                        val currentPage = mViewModel.pageFlow.latestValue() ?: return@click
                        val outline = mViewModel.outlines.getOrNull(currentPage.index) ?: return@click
                        modifyPptPage(currentPage, outline, true)
                    }
                }

                isClickable = false
            }

            ivBackward?.click { switchPage(false) }
            ivForward?.click { switchPage() }

            // The spinner starts at once; it is stopped only when the content page posts
            // "ppt-content-visible".
            startLoading()

            initTimeMillis = System.currentTimeMillis()
            // An empty NetworkRequest matches any network. onDestroy unregisters this same
            // callback.
            connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
        }
    }

    // webView 加载 loading 标识
    // 进来就开始 loading
    fun startLoading() = mBinding.apply {
        // The content stays invisible while the spinner turns 360 degrees every 2 seconds and
        // restarts without end until stopLoading cancels it.
        wvContent.setInvisible()
        ivLoading.show()

        loadingAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            duration = 2000L
            addUpdateListener {
                ivLoading.rotation = it.animatedValue as Float
            }
            start()
        }
    }

    /**
     * Shows the content, hides the spinner and cancels and clears the animator, so a later
     * startLoading creates a fresh one.
     */
    fun stopLoading() = mBinding.apply {
        wvContent.show()
        ivLoading.hide()
        loadingAnimator?.cancel()
        loadingAnimator = null
    }

    /**
     * Any pending hide is removed before a new one is posted, so only the latest call counts. Taps
     * at 0 s and 3 s hide the bar at 7 s.
     */
    fun scheduleHideBar() = mBinding.clBarContainer?.apply {
        removeCallbacks(hideBarRunnable)
        postDelayed(hideBarRunnable, 4000L)
    }

    /**
     * An INVISIBLE bar is shown and given a new auto-hide. Any other state hides it immediately.
     */
    fun toggleBarContainer() = mBinding.apply {
        clBarContainer?.let {
            if (it.visibility == View.INVISIBLE) {
                showBarRunnable.run()
                scheduleHideBar()
            } else {
                hideBarRunnable.run()
            }
        }
    }

    override fun onDestroy() {
        // Undoes initView's registration, releases both WebViews and clears the share query
        // parameters set in initArguments.
        connectivityManager.unregisterNetworkCallback(networkCallback)
        mBinding.wvLoading.destroy()
        mBinding.wvContent.destroy()
        AddQueryParamUtil.clear()
        super.onDestroy()
    }

    /**
     * Refreshes the user when logged in, then starts one collector per view model flow. Each runs
     * in lifecycleScope and stops when the activity is destroyed.
     */
    override fun initData() {
        if (LoginServiceProvider.isLogin()) {
            AppGlobals.viewModelStore.get(AppViewModel::class.java).refreshUserInfo()
        }

        lifecycleScope.launch {
            mViewModel.messagesFlow.collect(UnsentMessageCollector(this@GeneratePptActivity))
        }
        lifecycleScope.launch {
            mViewModel.titleTriggerFlow.collect(ExportButtonsCollector(this@GeneratePptActivity))
        }
        lifecycleScope.launch {
            mViewModel.errorFlow.collect(GenerateErrorCollector(this@GeneratePptActivity))
        }
        lifecycleScope.launch {
            mViewModel.titleFlow.collect(TitleCollector(this@GeneratePptActivity))
        }
        lifecycleScope.launch {
            mViewModel.pagesFlow.collect(PagesCollector(this@GeneratePptActivity))
        }
        lifecycleScope.launch {
            mViewModel.pageStartFlow.collect(ThumbnailCollector(this@GeneratePptActivity))
        }
        lifecycleScope.launch {
            mViewModel.pageFlow.collect(PageSelectCollector(this@GeneratePptActivity))
        }
        lifecycleScope.launch {
            mViewModel.ownerFlow.collect(OwnerCollector(this@GeneratePptActivity))
        }
        lifecycleScope.launch {
            mViewModel.shareFlow.collect(ResponseCollector(this@GeneratePptActivity))
        }
        lifecycleScope.launch {
            mViewModel.regenerateFlow.collect(RegenerateCollector(this@GeneratePptActivity))
        }
        lifecycleScope.launch {
            mViewModel.regenErrorFlow.collect(RegenErrorCollector(this@GeneratePptActivity))
        }

        // 尝试重新初始化一次, 特殊情况下
        if (mViewModel.outlines.isEmpty()) {
            mViewModel.queryGeneratePptInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        // Generation info is queried again on every resume, not only on first start.
        lifecycleScope.launch {
            mViewModel.queryGeneratePptInfo()
        }
        // This is where text selected in landscape is handled, once the screen is back in
        // portrait.
        if (pendingExplainText.isNotEmpty()) {
            handleSearch(pendingExplainText)
            pendingExplainText = ""
        }
    }

    /**
     * The current position is found by matching the selected thumbnail's pageId in the chapter
     * pages; if there is no match it returns. With 5 pages, going back from 0 gives (5 - 1) % 5 =
     * 4, and going forward from 4 gives 5 % 5 = 0, so paging wraps around.
     */
    fun switchPage(forward: Boolean = true) {
        val thumbnailList = thumbnailAdapter.getData()
        val selectedIndex = thumbnailList.indexOfFirst { it?.isSelected == true }
        val currentIndex: Int =
            mViewModel.chapter.pages.indexOfFirst { it.id == thumbnailList.getOrNull(selectedIndex)?.pageId }
        val maxSize = mViewModel.chapter.pages.size
        if (currentIndex == -1) return
        val nextIndex = (if (forward) currentIndex + 1 else (currentIndex.takeIf { it != 0 } ?: maxSize) - 1) % maxSize
        if (nextIndex == -1) return
        // With a single page and the first thumbnail selected, nextIndex is 0 again and nothing
        // changes.
        if (selectedIndex == nextIndex) return
        mViewModel.selectPageAt(nextIndex)
        // Clears the old selection flag and sets the new one, then asks the adapter to redraw the
        // changed rows.
        thumbnailList[selectedIndex]?.isSelected = false
        thumbnailAdapter.notifyItemChanged(currentIndex)
        thumbnailList[nextIndex]?.isSelected = true
        thumbnailAdapter.notifyItemChanged(nextIndex)

        scrollThumbnailToSelected()
    }

    /**
     * Smooth-scrolls the strip to the first thumbnail flagged as selected; if none is flagged, it
     * does nothing.
     */
    fun scrollThumbnailToSelected() {
        val thumbnails = thumbnailAdapter.getData()
        val index = thumbnails.indexOfFirst { it?.isSelected == true }
        if (index >= 0) {
            val smoothScroller = TopSmoothScroller(this@GeneratePptActivity)
            smoothScroller.targetPosition = index
            mBinding.rvThumbnail?.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Defaults come from the latest page and pages values, and a size of 0 does nothing. Index 2
     * of 10 shows "3/10". Work is skipped unless forced, the adapter is missing, or the index or
     * count changed.
     */
    fun updatePageIndicator(
        index: Int = mViewModel.pageFlow.latestValue()?.index ?: 0,
        size: Int = mViewModel.pagesFlow.latestValue()?.size ?: 0,
        force: Boolean = false
    ) = mBinding.apply {
        if (size > 0) {
            val indicatorAdapter = rvIndicator?.adapter as? SlideIndicatorAdapter
            if (force || indicatorAdapter == null || indicatorAdapter.currentIndex != index || indicatorAdapter.pageCount != size) {
                pageUpdateJob?.cancel()
                tvPage.text = String.format("%s/%s", index + 1, size)
                // In portrait the badge is shown, then fades out after 2 seconds; in landscape it
                // stays fully opaque.
                if (!isLandscape) {
                    pageUpdateJob = lifecycleScope.launch {
                        tvPage.alpha = 1f
                        delay(2000L)
                        tvPage.animate().alpha(0f)
                    }
                } else {
                    tvPage.alpha = 1f
                }
                // A forced call updates only the badge. Otherwise a same-sized adapter just gets
                // the new index, and a change in page count builds a new adapter.
                if (!force) {
                    rvIndicator.show()
                    if (indicatorAdapter != null && indicatorAdapter.pageCount == size) {
                        indicatorAdapter.currentIndex = index
                    } else {
                        rvIndicator?.adapter = SlideIndicatorAdapter(
                            index,
                            size,
                            AndroidUtils.getColor2(R.color.indicator_selected),
                            Color.parseColor("#959595")
                        )
                    }
                }
            }
        }
    }

    /**
     * Dims the three outline buttons and shows a loading dialog while the modify request runs. The
     * isActive checks skip all UI work if the scope was cancelled during the call.
     */
    fun modifyPptPage(targetPage: PptPage, newOutline: String, isRandomRegen: Boolean = false) = lifecycleScope.launch {
        mBinding.apply {
            llEditOutline.setEnabledAlpha(false)
            llAddOutline.setEnabledAlpha(false)
            llRandomOutline.setEnabledAlpha(false)
        }
        showLoading("")
        val response = try {
            SessionManager.apiService.modifyPPTPageContent(targetPage.id, ModifyPptPageReq(newOutline))
        } catch (e: Throwable) {
            // On a network failure the buttons are restored and a generic error toast is shown.
            if (!isActive) {
                return@launch
            }
            dismissLoading()
            mBinding.apply {
                llEditOutline.setEnabledAlpha(true)
                llAddOutline.setEnabledAlpha(true)
                llRandomOutline.setEnabledAlpha(true)
            }
            ToastUtils.show(AndroidUtils.getString(CommonR.string.web_error))
            return@launch
        }
        if (!isActive) {
            return@launch
        }
        dismissLoading()
        // On success the page is flagged for regeneration with its type. The content page is told
        // to show a loading state for it before the view model starts regeneration.
        if (response.isCodeSuc()) {
            targetPage.isRegenerate = true
            targetPage.generateType = isRandomRegen
            sendChapterRegenerate(targetPage)

            mViewModel.regeneratePage(
                targetPage.id, newOutline, isRandomRegen
            )
        } else {
            mBinding.apply {
                llEditOutline.setEnabledAlpha(true)
                llAddOutline.setEnabledAlpha(true)
                llRandomOutline.setEnabledAlpha(true)
            }
            // Uses the server's message when it is non-empty, otherwise a local failure text.
            showToast(response.errMsg.ifEmpty { AndroidUtils.getString(CommonR.string.modify_ppt_page_failed) })
        }
    }

    /**
     * Only animates alpha, to 1 or 0.5, and does not change the view's enabled state; the outline
     * buttons read alpha to decide whether to act.
     */
    fun View?.setEnabledAlpha(enabled: Boolean): View? =
        this?.apply { animate().alpha(if (enabled) 1f else 0.5f) }

    /**
     * Sharing needs at least one generation message. Without a cached share URL it shows loading
     * and asks the view model to create one; otherwise the share dialog opens directly.
     */
    fun onShareClick() {
        EventTracker.track("GeneratePPT-clickShare", mapOf("pptId" to mViewModel.pptId))
        if (mViewModel.messagesFlow.latestValue() == null) {
            val errorMsg = AndroidUtils.getString(CommonR.string.error_share_ppt)
            showToast(errorMsg)
        } else {
            val shareUrl = mViewModel.shareUrl
            if (shareUrl.isEmpty()) {
                showLoading("")
                mViewModel.sharePpt()
            } else {
                showShareDialog(shareUrl)
            }
        }
    }

    /**
     * The link is the site host plus "/s/" and the share code, titled as the app name, a bar, and
     * the chapter title.
     */
    fun showShareDialog(shareUrl: String) {
        ShareUtils.showShareDialog(
            this,
            "${UrlConfig.host("site.example")}/s/$shareUrl",
            "${AndroidUtils.getString(CommonR.string.app_name)} | ${mViewModel.chapter.title}",
        )
    }

    /**
     * Serialises the request with Gson and evaluates postMessage(json, '*') inside the page, so
     * the page receives it as a message event. evaluateJavascript must run on the main thread,
     * which is why the bridge handlers switch to Dispatchers.Main.
     */
    fun postToWeb(req: BaseH5Req, view: WebView = mBinding.wvContent) {
        val script = "postMessage(" + selectGson(true).toJson(req) + ", '*')"
        LogUtil.debug(script)
        view.evaluateJavascript(script, null)
    }

    /**
     * Requires a ready content page and a non-empty chapter, and carries the current page index.
     * refresh chooses "ppt-refresh", which is sent right after the page loads, over "ppt-update".
     */
    fun sendChapterUpdate(refresh: Boolean = false) {
        if (!isContentPageReady) return
        val chapter = mViewModel.chapter.asPptWebChapter()
        if (chapter.data.isEmpty()) return
        mViewModel.pageFlow.latestValue()?.let {
            chapter.pageIndex = it.index
        }
        postToWeb(BaseH5Req(if (refresh) "ppt-refresh" else "ppt-update", chapter))
    }

    /**
     * The stored message string is parsed into a generic object so it is embedded as JSON rather
     * than as an escaped string. hasSent is set only when the message is actually posted.
     */
    fun sendStreamMessage(message: PptMessage) {
        if (!isLoadingPageReady) return
        message.hasSent = true
        val data = selectGson(true).fromJson(message.message, Any::class.java)
        postToWeb(BaseH5Req("ppt-stream-message", data), mBinding.wvLoading)
    }

    /**
     * If the content page caused this change, one pending count is consumed and nothing is posted.
     * For example, a "ppt-goto" to 3 raises the count to 1, and the next gotoPage lowers it to 0
     * without echoing it back.
     */
    fun gotoPage(index: Int) {
        if (!isContentPageReady) return
        if (pendingGotoCount.get() > 0) {
            pendingGotoCount.decrementAndGet()
            return
        }
        postToWeb(BaseH5Req("ppt-goto", index))
        // After moving, a page that is still regenerating gets its loading overlay sent again.
        sendChapterRegenerate(mViewModel.chapter.pages.getOrNull(index))
    }

    /**
     * Only non-null pages flagged isRegenerate are reported. A random regeneration uses the fixed
     * random-layout text; otherwise the chapter title is used.
     */
    fun sendChapterRegenerate(page: PptPage?) {
        if (page != null && page.isRegenerate) {
            sendLoadingState(
                PptRegenerateMessage(
                    page.id,
                    if (page.generateType == true) "正在随机生成一个新的布局" else mViewModel.chapter.title
                ),
                true
            )
        }
    }

    /**
     * Dropped before the content page is ready; start chooses "startLoadingPage" over
     * "endLoadingPage".
     */
    fun sendLoadingState(message: PptRegenerateMessage, start: Boolean) {
        if (!isContentPageReady) return
        postToWeb(BaseH5Req(if (start) "startLoadingPage" else "endLoadingPage", message))
    }

    /**
     * Without a valid stream it stops with an error. A set imgStyle only adds a warning that the
     * slides are images and does not stop the export.
     */
    fun handleDownload() {
        if (!mViewModel.streamValid) {
            ToastUtils.show(AndroidUtils.getString(CommonR.string.error_share_ppt))
            return
        }
        if (!mViewModel.chapter.imgStyle.isNullOrEmpty()) {
            ToastUtils.show("下载的幻灯片每页为图片，不可编辑")
        }

        // Logged-in members export a PDF, and other logged-in users are sent to the membership
        // tab. Guests are asked to log in, and on success the download click is replayed so the
        // permission and membership checks run again.
        if (UserServiceProvider.isLogin()) {
            if (UserServiceProvider.isVip()) {
                exportPpt("pdf")
            } else {
                this@GeneratePptActivity.let {
                    CommonWebViewActivity.start(
                        it,
                        UrlConfig.memberCenterUrl() + "&tab=membership&disableTab=points",
                        ""
                    )
                }
            }
        } else {
            LoginUtil.ensureLogin(this) { success, loginUser ->
                if (success) {
                    mBinding.llDownload?.performClick()
                }
            }
        }
    }

    /**
     * Asks the server for an export task in the given format and uses the returned URL. "pdf" and
     * other formats are recorded through different AppViewModel methods, then the progress dialog
     * is shown.
     */
    fun exportPpt(format: String) {
        showLoading()
        lifecycleScope.launch {
            val response = try {
                SessionManager.apiService.createPptExportTask(mViewModel.pptId, format)
            } catch (e: Throwable) {
                dismissLoading()
                ToastUtils.show(AndroidUtils.getString(CommonR.string.web_error))
                return@launch
            }
            if (response.isSuc()) {
                val url = response.data
                val chapterName = (mViewModel.chapter.title)
                val task = if (format == "pdf") {
                    appViewModel.createGeneratePptTask(mViewModel.pptId, url ?: "", "", chapterName ?: "", format)
                } else {
                    appViewModel.createGeneratePptTaskAlt(mViewModel.pptId, url ?: "", "", chapterName ?: "", format)
                }
                dismissLoading()
                PptExportProgressDialog(
                    pptId = task.pptId,
                    key = task.key,
                    thumbUrl = task.thumbUrl,
                    chapterName = task.chapterName,
                    exportType = 3,
                    type = format
                ).show(supportFragmentManager, "showExportProgressDialog")
            } else {
                dismissLoading()
                // Error code 4002 leads to the upgrade prompt; any other failure shows the
                // server's message.
                if (response.errCode == 4002) {
                    showUpgradePrompt()
                } else {
                    ToastUtils.show(response.errMsg)
                }
            }
        }
    }

    /**
     * The block runs only when login succeeds with a non-null user, and the loading dialog is
     * dismissed first.
     */
    fun checkLoginThen(block: (() -> Unit)?) {
        LoginUtil.ensureLogin(this) { success, loginUser ->
            if (success) {
                if (loginUser != null) {
                    dismissLoading()
                    block?.invoke()
                }
            }
        }
    }

    fun showUpgradePrompt() {
        // The points dialog appears only when the points activity is enabled and the first cached
        // reward value is true. The points number falls back to 500 when the config lacks it.
        val rewards = appViewModel.upgradeConfig?.extraParam?.pointsActivity?.enabled ?: false
        val isSharedPtt = appViewModel.rewardFlow.replayCache[0] as Boolean
        if (rewards && isSharedPtt) {
            ConfirmDialog(this)
                .setPoints(
                    appViewModel.upgradeConfig?.extraParam?.pointsActivity?.number ?: 500
                ) //500积分
                .setMessage(getString(CommonR.string.generating_ppt_points_prompt))
                .setConfirmColor(AndroidUtils.getColor2(CommonR.color.brand))
                .setConfirmText(AndroidUtils.getString(CommonR.string.points_activity_confirm))
                .setCancelText(AndroidUtils.getString(CommonR.string.points_activity_cancel))
                .setOnConfirm {
                    // The string resource is formatted with the points number and passed with the
                    // activity page.
                    val targetUrl = AndroidUtils.getString(CommonR.string.points_activity_title)
                        .format(
                            appViewModel.upgradeConfig?.extraParam?.pointsActivity?.number ?: 500
                        )
                    CommonWebViewActivity.start(
                        this,
                        "${UrlConfig.host("site.example")}/ppt-share-activity-webview",
                        targetUrl
                    )
                    it?.dismiss()
                }
                .setOnCancel {
                    it?.dismiss()
                }
                .show()
        } else {
            // Users without the points dialog go to the points tab if their expiry date is not yet
            // past, otherwise to the membership tab; a missing date is passed as an empty string.
            val expirationData = (UserServiceProvider.getUserInfo()?.expiryDate) ?: ""
            if (TextHelper.isNotExpired(expirationData)) {
                CommonWebViewActivity.start(this, UrlConfig.memberCenterUrl() + "&tab=points", "")
            } else {
                CommonWebViewActivity.start(this, UrlConfig.memberCenterUrl() + "&tab=membership", "")
            }
        }
    }

    /**
     * Requests the opposite of isLandscape; this method does not change isLandscape itself.
     */
    fun toggleOrientation() {
        requestedOrientation = if (isLandscape) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * Replaces all padding with the status bar height on top and the navigation bar height at the
     * bottom, with zero at the sides. The insets are returned unconsumed.
     */
    private fun View.applyStatusAndNavInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(
                0,
                statusBarInsets.top,
                0,
                navigationBarInsets.bottom
            )
            // Return the insets to allow other views to handle them if needed
            insets
        }
    }

    /**
     * Only the left and right cutout safe insets are applied; without a cutout, the padding is
     * left as it was.
     */
    private fun View.applyDisplayCutoutPadding() {
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            insets.displayCutout?.let { cutoutInsets ->
                v.setPadding(
                    cutoutInsets.safeInsetLeft,
                    0,
                    cutoutInsets.safeInsetRight,
                    0
                )
            }
            // Return the insets to allow other views to handle them if needed
            insets
        }
    }

    /**
     * Guests are limited by a local "searchCount" compared with "searchCount_net", both defaulting
     * to 0. When count reaches netCount, for example 3 of 3, login is required and the search
     * retries afterwards. Otherwise the count grows by one and the dialog opens.
     */
    fun handleSearch(text: String) {
        if (text.isEmpty()) return
        val mmkv = MmkvStore

        val count = mmkv.get("searchCount", 0) as Int
        val netCount = mmkv.get("searchCount_net", 0) as Int
        if (!LoginServiceProvider.isLogin()) {
            if (count >= netCount) {
                checkLoginThen { handleSearch(text) }
            } else {
                mmkv.put("searchCount", count + 1)
                PdfExplainDialog.newInstance(text).show(supportFragmentManager)
            }
            return
        }

        // Logged-in users get the explain dialog with no counting.
        PdfExplainDialog.newInstance(text).show(supportFragmentManager)
    }

    /**
     * WebView calls these methods on a background thread, so UI work is launched on Main. Unknown
     * types are ignored, and parse errors are caught and logged so nothing is thrown back into the
     * page.
     */
    inner class ContentWebInterface {
        @JavascriptInterface
        fun postMessage(body: String): Any = try {
            LogUtil.debug("receive postMessage $body")
            val json = JSONObject(body)
            val type = json.optString("type")
            when (type) {
                "ppt-swipe" -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        // value true means forward and is also the default when missing.
                        switchPage(json.optBoolean("value", true))
                    }
                }

                "ppt-page-loaded" -> {
                    // The flag is set before the full chapter is sent with refresh, so
                    // sendChapterUpdate's ready check passes.
                    isContentPageReady = true
                    lifecycleScope.launch(Dispatchers.Main) {
                        sendChapterUpdate(true)
                    }
                }

                "ppt-content-visible" -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        stopLoading()
                    }
                }

                "ppt-explain" -> {
                    // In landscape the text is stored and portrait is requested, and onResume
                    // handles it later. In portrait the search runs at once.
                    val data = json.optString("value")

                    lifecycleScope.launch(Dispatchers.Main) {
                        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            pendingExplainText = data
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        } else {
                            handleSearch(data)
                        }
                    }
                }

                "ppt-goto" -> {
                    // A missing value gives -1, and a missing current page counts as index 0. From
                    // page 1, a value of 4 raises pendingGotoCount to 1 before selecting, so the
                    // change is not posted back.
                    val pageIndex = json.optInt("value", -1)
                    val currentPage = mViewModel.pageFlow.latestValue()
                    if (pageIndex != (currentPage?.index ?: 0)) {
                        pendingGotoCount.incrementAndGet()
                        mViewModel.selectPageAt(pageIndex)
                        lifecycleScope.launch(Dispatchers.Main) {
                            updatePageIndicator(pageIndex)
                        }
                    }
                }
            }
            Unit
        } catch (e: Throwable) {
            LogUtil.error("postMessage error", e)
        }
    }

    /**
     * Marks the loading page ready and copies progress updates into the view model; other message
     * types are ignored.
     */
    inner class LoadingWebInterface {
        @JavascriptInterface
        fun postMessage(body: String): Any = try {
            LogUtil.debug("LoadingInterface postMessage $body")
            val json = JSONObject(body)
            val type = json.optString("type")
            when (type) {
                "ppt-page-loaded" -> {
                    isLoadingPageReady = true
                    lifecycleScope.launch(Dispatchers.Main) {
                        isLoadingPageReady = true
                    }
                }

                "ppt-progress-update" -> {
                    // optInt yields 0 when the value is missing or not a number.
                    val value = json.optInt("value")
                    mViewModel.progress = value
                }

                else -> {
                }
            }
            Unit
        } catch (e: Throwable) {
            LogUtil.error("LoadingInterface postMessage error", e)
        }
    }

    // 获取缩略图链接
    fun pageImageUrl(index: Int) = "${UrlConfig.host("site.example")}/api/presentation/${mViewModel.pptId}/page-image?page=${index + 1}"
        .plus("&process=image/resize,w_${thumbnailWidth}/quality,q_50/format,jpeg")


}
