/*
 * Shows a generated slide deck in two WebViews: a loading page that receives progress messages,
 * and a content page that renders the slides. Flows from the view model drive both pages. Loading
 * messages, the deck data ("ppt-update") and the selected page ("ppt-goto") are posted as
 * JavaScript, but each is held back until its page reports "ppt-page-loaded" through a
 * nativeHandler bridge. Page changes reported by the web page are counted in pendingGotoCount so
 * they are not sent back to it. Export and share wait for doneFlow. Export also passes a login
 * check, an existing-task check and a cost confirmation before a download task is created.
 */
package com.dalrarix.main.ui.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.api2.ApiService
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.model.BaseH5Req
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.*
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.R
import com.dalrarix.main.adapter.SlideIndicatorAdapter
import com.dalrarix.main.databinding.ActivitySearchPptBinding
import com.dalrarix.main.ui.dialog.PptExportProgressDialog
import com.dalrarix.main.utils.WindowCallbackWrapper
import com.dalrarix.main.viewmodel.SearchPptViewModel
import com.dalrarix.network.bean.AddQueryParamUtil
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.DownloadSharePpt
import com.dalrarix.network.params.PptLoadingMessage
import com.dalrarix.network.response.BaseResponse
import config.UrlConfig
import shape.ShapeUtils
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import log.LogUtil
import app.session.SessionManager
import app.session.CookieStore
import org.json.JSONObject
import app.lifecycle.ScreenUtils
import toast.ToastUtils
import com.dalrarix.main.R as CommonR
import com.dalrarix.main.R as DesignR

class SearchPptActivity : BaseMvvmActivity<ActivitySearchPptBinding, SearchPptViewModel>() {
    /**
     * Taken from AppGlobals.viewModelStore rather than from this activity, so its
     * searchPptExportTask and upgradeConfig are not scoped to this screen.
     */
    private val appViewModel: AppViewModel by lazy { AppGlobals.viewModelStore.get(AppViewModel::class.java) }
    /**
     * Set once in initArguments from the current configuration. toggleOrientation reads it to
     * request the opposite orientation, and the back callback reads it to choose between rotating
     * and finishing.
     */
    private var isLandscape = false
    /**
     * Becomes true when LoadingInterface receives "ppt-page-loaded". Until then, loading messages
     * keep hasSent false and wait to be sent.
     */
    private var isLoadingPageLoaded = false
    /**
     * Becomes true when PptInterface receives "ppt-page-loaded". pushPageUpdate and sendGotoPage
     * do nothing while it is false.
     */
    private var isPptPageLoaded = false
    /**
     * The coroutine that fades tvPage out. Each indicator update cancels it, so only the newest
     * update's fade runs.
     */
    private var updatePageJob: Job? = null
    private var pageAnimator: ValueAnimator? = null
    /**
     * Milliseconds the side tap zones wait before toggling the control bar.
     */
    private val clickDelay = 300L
    /**
     * Counts page changes that came from the web page. It is atomic because the JavaScript bridge
     * increments it off the main thread, while sendGotoPage decrements it on the main thread.
     */
    private val pendingGotoCount = AtomicInteger()
    /**
     * Copied from the download response's downloadFree, and set to true after a successful export.
     * When true, startExport skips the cost confirmation.
     */
    private var exportFree = false

    companion object {
        fun start(context: Context, resultId: String, title: String) {
            // An empty id shows a toast and starts nothing. The "id" and "title" extras are read
            // back in initArguments.
            if (resultId.isEmpty()) {
                ToastUtils.show(AndroidUtils.getString(CommonR.string.ppt_not_found))
                return
            }
            val intent = Intent(context, SearchPptActivity::class.java)
            intent.putExtra("id", resultId)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    override fun initArguments() {
        mViewModel.searchResultId = intent.getStringExtra("id").orEmpty()
        // Only when a share key is stored for this result id are its values written into
        // AddQueryParamUtil's static fields; otherwise those fields keep their previous values.
        PptUtils.shareKeys[mViewModel.searchResultId]
            ?.let { shareKey ->
                AddQueryParamUtil.ssi = shareKey.shareKey
                AddQueryParamUtil.shareType = shareKey.shareType
            }
        mViewModel.query = intent.getStringExtra("title").orEmpty()
        isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        // In landscape, the immersive-sticky flags hide the status and navigation bars, and lay
        // the content out behind them. The bar container is padded for any display cutout.
        if (isLandscape) {
            window.decorView.apply {
                systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
            mBinding.clBarContainer?.apply {
                ViewCompat.setOnApplyWindowInsetsListener(this, ::applyDisplayCutoutPadding)
            }
        }
        mBinding.apply {
            ivDown?.setDebouncedClick { finish() }
            // Export and share stay hidden until pagesFlow delivers pages. They also stay at half
            // opacity until doneFlow emits.
            ivExport.hide()
            ivShare.hide()
            ivExport.setViewFaded(false)
            ivShare.setViewFaded(false)
            ivExport?.setDebouncedClick { downloadOrShare() }
            ivShare?.setDebouncedClick { share() }
            tvPage.background =
                ShapeUtils.createShape(
                    AndroidUtils.getColor2(DesignR.color.page_indicator_bg),
                    16.dp(),
                )
            ivDown?.setDebouncedClick { finish() }
            rvIndicator.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
            llLandscape?.background =
                ShapeUtils.createShape(
                    AndroidUtils.getColor2(R.color.landscape_button_bg),
                    50.dp(),
                    AndroidUtils.getColor2(R.color.landscape_button_stroke),
                    0.5.dp(),
                )
            llLandscape?.setDebouncedClick { toggleOrientation() }
            ivPptGoNext?.setDebouncedClick {
                // Steps from the current selected index, or 0 if none. On index 2, next requests 3
                // and previous requests 1. Bounds checks are left to selectPageAt. Each tap also
                // restarts the 4 second hide timer.
                val index = (mViewModel.pageSelectedFlow.valueOrNull()?.index ?: 0) + 1
                mViewModel.selectPageAt(index)
                scheduleHideBar()
            }
            ivPptGoPrev?.setDebouncedClick {
                val index = (mViewModel.pageSelectedFlow.valueOrNull()?.index ?: 0) - 1
                mViewModel.selectPageAt(index)
                scheduleHideBar()
            }
            ivLandSpace?.setDebouncedClick { toggleOrientation() }
            // A touch in the center zone hides the bar immediately. The listener returns false, so
            // the touch still reaches the views below.
            centerClick?.setOnTouchListener(::onCenterTouch)
            viewStartClick?.setDebouncedClick {
                it.postDelayed(::toggleBar, clickDelay)
            }
            viewEndClick?.setDebouncedClick {
                it.postDelayed(::toggleBar, clickDelay)
            }
            // Sets the uid, sid and tid cookies for the search host before either page loads.
            // flush writes them to persistent storage.
            CookieManager.getInstance().run {
                setCookie(UrlConfig.host("search.example"), "uid=${CookieStore.getUid()}")
                setCookie(UrlConfig.host("search.example"), "sid=${CookieStore.getSid()}")
                setCookie(UrlConfig.host("search.example"), "tid=${CookieStore.getTid()}")
                flush()
            }
            // Both pages need JavaScript and DOM storage. Each page gets an object named
            // nativeHandler, but each is backed by a different handler class.
            listOf(
                wvLoading,
                wvContent,
            ).forEach {
                it.settings.javaScriptEnabled = true
                it.settings.domStorageEnabled = true
            }
            wvLoading.addJavascriptInterface(LoadingInterface(), "nativeHandler")
            wvLoading.webViewClient =
                object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // Waits 100 ms after the loading page finishes, then posts a change-theme
                        // message that matches dark mode. The isActive check skips the post if the
                        // lifecycle scope was cancelled during the delay.
                        lifecycleScope.launch {
                            delay(100)
                            if (isActive) {
                                wvLoading.evaluateJavascript(
                                    "PostMessage(JSON.stringify({ action: 'change-theme', payload: { theme: '${if (ScreenUtils.isDarkMode()) "dark" else "light"}' } }));",
                                    null,
                                )
                            }
                        }
                    }
                }
            wvLoading.loadUrl("${UrlConfig.host("search.example")}/ppt-mini-loading-webview")
            wvContent.addJavascriptInterface(PptInterface(), "nativeHandler")
            // isPortrait is the inverse of isLandscape, so the content page lays itself out for
            // the orientation locked in onCreate.
            wvContent.loadUrl("${UrlConfig.host("search.example")}/ppt-mini-webview?isPortrait=${isLandscape.not()}")
            // Touching the content forces tvPage to show again without rebuilding the indicator
            // dots.
            wvContent.setOnTouchListener(::onContentTouch)
            // The spinner runs until the content page sends "ppt-content-visible".
            showLoadingAnimation()
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            // Sends only messages not yet sent, and only once the loading page is ready. Messages
            // that arrive earlier are sent as a batch by LoadingInterface when that page reports
            // loaded. hasSent prevents duplicates between the two paths.
            mViewModel.loadingMessagesFlow.collect {
                if (isLoadingPageLoaded) {
                    it.forEach { msg ->
                        if (msg.hasSent.not()) {
                            sendLoadingMessage(msg)
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Any emission on doneFlow brings export and share to full opacity.
            mViewModel.doneFlow.collect {
                mBinding.ivExport.setViewFaded(true)
                mBinding.ivShare.setViewFaded(true)
            }
        }
        lifecycleScope.launch {
            // Any generation error shows a toast and closes the screen.
            mViewModel.errorFlow.collect {
                showToast(AndroidUtils.getString(CommonR.string.ppt_load_failed))
                finish()
            }
        }
        lifecycleScope.launch {
            // When pages arrive, the loading WebView is hidden and destroyed. The buttons appear
            // only for a non-empty list. The deck is then pushed, the indicator is rebuilt for the
            // new count, and the current page is sent again.
            mViewModel.pagesFlow.collect {
                mBinding.wvLoading.apply {
                    hide()
                    destroy()
                }
                mBinding.ivExport.setVisible(it.isNotEmpty())
                mBinding.ivShare.setVisible(it.isNotEmpty())
                pushPageUpdate()
                updateIndicator(pageCount = it.size)
                mViewModel.pageSelectedFlow.valueOrNull()?.let { page ->
                    sendGotoPage(page.index)
                }
            }
        }
        lifecycleScope.launch {
            // A successful response with data records downloadFree and continues to startExport.
            // Any other response ends the loading state with a toast.
            mViewModel.downloadFlow.collect {
                if (it.isCodeSuc() && it.data != null) {
                    exportFree = it.data?.downloadFree ?: false
                    startExport(it)
                } else {
                    dismissLoading()
                    showToast(AndroidUtils.getString(CommonR.string.export_failed))
                }
            }
        }
        lifecycleScope.launch {
            // Each selection updates the indicator and is sent to the web page, unless
            // sendGotoPage finds that the change came from the web page itself.
            mViewModel.pageSelectedFlow.collect {
                updateIndicator(it.index)
                sendGotoPage(it.index)
            }
        }
        lifecycleScope.launch {
            // A non-empty share link opens the share dialog. Otherwise the server message is
            // shown, or a default text when that message is empty.
            mViewModel.shareResultFlow.collect {
                dismissLoading()
                if (it.isSuc() && it.data?.isNotEmpty() == true) {
                    showShareDialog(it.data!!)
                } else {
                    showToast(it.errMsg.ifEmpty { AndroidUtils.getString(CommonR.string.share_failed) })
                }
            }
        }
        lifecycleScope.launch {
            // Any emission removes the mask. The loading WebView is visible only while generation
            // is running.
            mViewModel.isGeneratingFlow.collect {
                mBinding.vMask.hide()
                mBinding.wvLoading.setVisible(it)
            }
        }
        // If the view model already holds pages, generation is not started and the mask is removed
        // directly.
        if (mViewModel.pptChapter.pageList.isEmpty()) {
            mViewModel.startGeneration()
        } else {
            mBinding.vMask.hide()
        }
    }

    /**
     * Called both from the pagesFlow collector and from the content page's "ppt-page-loaded"
     * callback, so whichever of the two happens second delivers the deck. The current page index
     * travels with the data, so the web page opens on the selected slide.
     */
    private fun pushPageUpdate() {
        if (isPptPageLoaded.not()) {
            return
        }
        val chapter = mViewModel.pptChapter.asPptWebChapter()
        if (chapter.data.isEmpty()) {
            return
        }
        mViewModel.pageSelectedFlow.valueOrNull()?.let {
            chapter.pageIndex = it.index
        }
        postToWebView(BaseH5Req("ppt-update", chapter))
    }

    private fun sendLoadingMessage(message: PptLoadingMessage) {
        if (isLoadingPageLoaded.not()) {
            return
        }
        // hasSent is marked before posting, so a second collector emission will not resend this
        // message.
        message.hasSent = true
        postToWebView(BaseH5Req(message.type, message.value), mBinding.wvLoading)
    }

    /**
     * Example: the web page reports index 4 while 3 is selected. The counter goes to 1 and
     * selectPageAt(4) runs. When pageSelectedFlow then emits 4, this method finds 1, decrements it
     * to 0 and returns, so no "ppt-goto" echoes back to the page.
     */
    private fun sendGotoPage(index: Int) {
        if (isPptPageLoaded.not()) {
            return
        }
        // Skip page changes that the web page itself reported
        if (pendingGotoCount.get() > 0) {
            pendingGotoCount.decrementAndGet()
            return
        }
        postToWebView(BaseH5Req("ppt-goto", index))
    }

    private fun postToWebView(req: BaseH5Req, target: WebView = mBinding.wvContent) {
        // Serializes the request to JSON with selectGson(true) and calls window.postMessage with
        // target origin '*'. The script runs in the target WebView, which is the content page
        // unless another is passed.
        val script = "postMessage(${selectGson(true).toJson(req)}, '*')"
        LogUtil.debug(script)
        target.evaluateJavascript(script, null)
    }

    private fun showShareDialog(shareLink: String) {
        // The link is the search host plus /s/ and the share key. The description is the share
        // prefix, a bar, then the query.
        openShareUrl(
            "${UrlConfig.host("search.example")}/s/$shareLink",
            "${AndroidUtils.getString(CommonR.string.share_title_prefix)} | ${mViewModel.query}",
        )
    }

    private fun toggleBar() {
        mBinding.clBarContainer?.apply {
            // An invisible bar is shown and then scheduled to hide. A visible bar is hidden at
            // once.
            if (visibility == View.INVISIBLE) {
                showBarRunnable.run()
                scheduleHideBar()
            } else {
                hideBarRunnable.run()
            }
        }
    }

    private fun scheduleHideBar() {
        mBinding.clBarContainer?.apply {
            // Removing any pending hide before posting keeps a single timer, so the bar hides 4
            // seconds after the last interaction.
            removeCallbacks(hideBarRunnable)
            postDelayed(hideBarRunnable, 4000)
        }
    }

    /**
     * Kept as fields so that removeCallbacks matches the same instance that postDelayed was given.
     */
    private val showBarRunnable = Runnable {
        showControlBar()
    }
    private val hideBarRunnable = Runnable {
        hideControlBar()
    }

    private fun onCenterTouch(v: View, event: MotionEvent): Boolean {
        hideBarRunnable.run()
        return false
    }

    private fun onContentTouch(v: View, event: MotionEvent): Boolean {
        updateIndicator(forceReload = true)
        return false
    }

    private fun toggleOrientation() {
        // Only requests the opposite orientation. isLandscape is not changed here; it is set only
        // in initArguments.
        requestedOrientation =
            if (isLandscape) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    private fun showControlBar() {
        mBinding.clBarContainer?.show()
    }

    private fun hideControlBar() {
        // Uses INVISIBLE rather than gone, which is the state toggleBar tests for.
        mBinding.clBarContainer?.setInvisible()
    }

    fun downloadOrShare() {
        EventTracker.track(
            "SearchPPT-clickDownload",
            mapOf(
                "resultId" to mViewModel.searchResultId,
                "ppdId" to mViewModel.pptChapter.pptId,
            ),
        )
        // Export needs a finished deck. A cached successful download response is reused. Otherwise
        // the request is made, and the downloadFlow collector continues with startExport.
        if (mViewModel.doneFlow.valueOrNull() == null) {
            showToast(AndroidUtils.getString(CommonR.string.ppt_not_ready))
            return
        }
        val response = mViewModel.downloadFlow.valueOrNull()
        if (response != null && response.isCodeSuc() && response.data != null) {
            startExport(response)
        } else {
            showLoading("")
            mViewModel.downloadSharePpt()
        }
    }

    private fun share() {
        EventTracker.track(
            "SearchPPT-clickShare",
            mapOf(
                "resultId" to mViewModel.searchResultId,
                "ppdId" to mViewModel.pptChapter.pptId,
            ),
        )
        if (mViewModel.doneFlow.valueOrNull() == null) {
            showToast(AndroidUtils.getString(CommonR.string.ppt_not_ready))
        } else {
            // A cached share URL opens the dialog directly. Otherwise the share is requested, and
            // the shareResultFlow collector opens the dialog.
            mViewModel.shareUrl.let {
                if (it.isEmpty()) {
                    showLoading("")
                    mViewModel.sharePpt()
                } else {
                    showShareDialog(it)
                }
            }
        }
    }

    fun startExport(response: BaseResponse<DownloadSharePpt>) {
        dismissLoading()
        // Not logged in: ensureLogin runs, and on success this method runs again with the same
        // response. Logged in with a host activity: an existing export task shows its progress
        // dialog. With no task, export runs directly when exportFree is set, or after a
        // confirmation.
        if (LoginServiceProvider.isLogin()) {
            if (hostActivity != null) {
                EventTracker.track("PPT-exportClick", mapOf("type" to "PPT"))
                val task = appViewModel.searchPptExportTask
                if (task == null) {
                    // The remaining export amount shown in the cost tip. It falls back to 0 when
                    // the upgrade config or its extra params are absent.
                    val exportAlertRemain: Int =
                        appViewModel.upgradeConfig?.extraParam?.exportPPTAmount ?: 0

                    if (exportFree) {
                        doExportPpt(response)
                    } else {
                        ConfirmDialog(this)
                            .setTitle(AndroidUtils.getString(DesignR.string.export_ppt))
                            .setMessage(AndroidUtils.getString(CommonR.string.export_ppt_cost_tip, exportAlertRemain))
                            .setConfirmColor(AndroidUtils.getColor2(CommonR.color.dialog_confirm))
                            .setOnConfirm { dialog ->
                                doExportPpt(response)
                                EventTracker.track("PPT-exportAlertClick", mapOf("pass" to true))
                                dialog?.dismiss()
                            }
                            .setOnCancel { dialog ->
                                EventTracker.track("PPT-exportAlertClick", mapOf("pass" to false))
                                dialog?.dismiss()
                            }.show()
                    }
                } else {
                    // An export task already exists in the shared view model, so its progress is
                    // shown and no new task is created.
                    PptExportProgressDialog(
                        pptId = task.pptId,
                        key = task.key,
                        thumbUrl = task.thumbUrl,
                        exportType = 2,
                    ).show(supportFragmentManager, "showExportProgressDialog")
                }
            }
        } else {
            LoginUtil.ensureLogin(this) { isLogin, user ->
                if (isLogin) {
                    startExport(response)
                }
            }
        }
    }

    fun openShareUrl(shareUrl: String, shareDesc: String) {
        ShareUtils.showShareDialog(
            this,
            shareUrl,
            shareDesc,
        )
    }

    fun doExportPpt(response: BaseResponse<DownloadSharePpt>) {
        showLoading()
        lifecycleScope.launch {
            // Creates a download task on the server from the ppt id and the share URL. Any
            // exception ends the loading state with a toast and stops the coroutine.
            val res =
                try {
                    SessionManager.apiService.createPptDownloadTask(
                        mViewModel.pptChapter.pptId,
                        response.data?.shareUrl.orEmpty(),
                    )
                } catch (ex: Throwable) {
                    dismissLoading()
                    ToastUtils.show(AndroidUtils.getString(CommonR.string.export_failed))
                    return@launch
                }
            if (res.isSuc()) {
                val exportResponse = res.data
                // Registering the task in the shared view model makes a later startExport show
                // this task's progress rather than create another.
                val task =
                    appViewModel.createSearchPptExportTask(
                        mViewModel.pptChapter.pptId.orEmpty(),
                        exportResponse.orEmpty(),
                        "",
                        mViewModel.query,
                    )
                dismissLoading()
                PptExportProgressDialog(
                    pptId = task.pptId,
                    key = task.key,
                    thumbUrl = task.thumbUrl,
                    chapterName = task.chapterName,
                    exportType = 2,
                ).show(supportFragmentManager, "showExportProgressDialog")
                // After one successful export, later exports from this screen skip the cost
                // confirmation.
                exportFree = true
            } else {
                dismissLoading()
                // For error code 4002, the member center opens: VIP users land on the points tab,
                // and others on the membership tab. Any other error shows the server message.
                if (res.errCode == 4002) {
                    if (UserServiceProvider.isVip()) {
                        CommonWebViewActivity.open(
                            this@SearchPptActivity,
                            UrlConfig.memberCenterUrl() + "&tab=points",
                            "",
                        )
                    } else {
                        CommonWebViewActivity.open(
                            this@SearchPptActivity,
                            UrlConfig.memberCenterUrl() + "&tab=membership",
                            "",
                        )
                    }
                } else {
                    ToastUtils.show(res.errMsg)
                }
            }
        }
    }

    /**
     * Defaults come from the current flow values. Nothing happens while pageCount is 0. Work runs
     * only when forced, when no adapter exists, or when the index or count changed. The text is
     * one-based, so index 2 of 10 reads "3/10".
     */
    private fun updateIndicator(
        currentIndex: Int = mViewModel.pageSelectedFlow.valueOrNull()?.index ?: 0,
        pageCount: Int = mViewModel.pagesFlow.valueOrNull()?.size ?: 0,
        forceReload: Boolean = false,
    ): ActivitySearchPptBinding {
        return mBinding.apply {
            if (pageCount > 0) {
                val adapter = rvIndicator.adapter as? SlideIndicatorAdapter
                if (forceReload ||
                    adapter == null ||
                    adapter.currentIndex != currentIndex ||
                    adapter.pageCount != pageCount
                ) {
                    updatePageJob?.cancel()
                    tvPage.text = "%s/%s".format(currentIndex + 1, pageCount)
                    // In portrait, tvPage turns fully opaque and fades out after 2 seconds. In
                    // landscape, its alpha is left unchanged.
                    if (isLandscape.not()) {
                        updatePageJob =
                            lifecycleScope.launch {
                                tvPage.alpha = 1.0f
                                delay(2000)
                                if (isActive) {
                                    tvPage.animate().alpha(0f)
                                }
                            }
                    }
                    // A forced reload refreshes only the text and the fade. Without it, the
                    // adapter is rebuilt when the page count changes, and otherwise only its
                    // current index is moved.
                    if (forceReload.not()) {
                        rvIndicator.show()
                        if (adapter == null || adapter.pageCount != pageCount) {
                            rvIndicator.adapter =
                                SlideIndicatorAdapter(
                                    currentIndex,
                                    pageCount,
                                    AndroidUtils.getColor2(R.color.indicator_selected),
                                    Color.parseColor("#959595"),
                                )
                        } else {
                            adapter.currentIndex = currentIndex
                        }
                    }
                }
            }
        }
    }

    private fun showLoadingAnimation() {
        mBinding.run {
            // The content page is made invisible rather than removed while it loads, and ivLoading
            // turns a full circle every 2 seconds until stopped.
            wvContent.setInvisible()
            ivLoading.show()
            pageAnimator =
                ValueAnimator.ofFloat(0f, 360f).apply {
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                    duration = 2000
                    addUpdateListener {
                        ivLoading.rotation = it.animatedValue as Float
                    }
                    start()
                }
        }
    }

    private fun hideLoadingAnimation() {
        mBinding.run {
            wvContent.show()
            ivLoading.hide()
        }
        // The animator is cancelled and cleared here and in onDestroy, so the infinite rotation
        // does not keep running.
        pageAnimator?.cancel()
        pageAnimator = null
    }

    override fun onDestroy() {
        pageAnimator?.cancel()
        pageAnimator = null
        super.onDestroy()
    }

    /**
     * true gives full opacity and false gives half. The receiver may be null, and is returned
     * unchanged for chaining.
     */
    private fun View?.setViewFaded(checked: Boolean): View? {
        val alpha = if (checked) 1f else 0.5f
        this?.animate()?.alpha(alpha)
        return this
    }

    private fun applyDisplayCutoutPadding(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // Pads only the left and right sides by the cutout's safe insets. The insets are returned
        // unconsumed.
        insets.displayCutout?.apply {
            v.setPadding(
                safeInsetLeft,
                0,
                safeInsetRight,
                0,
            )
        }
        return insets
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes every fragment the fragment manager holds right after super.onCreate. commitNow
        // applies the removal synchronously.
        supportFragmentManager.beginTransaction().run {
            supportFragmentManager.fragments.forEach {
                remove(it)
            }
            commitNow()
        }
        // Locks the orientation the screen opened in, so it changes only through
        // toggleOrientation.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        this.window.apply {
            // Wraps the existing window callback and keeps the screen on while the deck is shown.
            callback = WindowCallbackWrapper(callback, this@SearchPptActivity)
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back from landscape requests portrait instead of closing the screen.
                    if (isLandscape) {
                        toggleOrientation()
                    } else {
                        finish()
                    }
                }
            },
        )
    }

    inner class PptInterface {
        @JavascriptInterface
        fun postMessage(message: String) =
            try {
                LogUtil.debug("receive postMessage $message")
                val messageObj = JSONObject(message)
                val type = messageObj.optString("type")
                when (type) {
                    "ppt-loading-title-update",
                    "ppt-swipe",
                    "ppt-click-image",
                    "ppt-animation-page-visible-changed",
                    "ppt-view-zoom",
                    "ppt-explain",
                    -> Unit

                    "ppt-page-loaded" -> {
                        isPptPageLoaded = true
                        lifecycleScope.launch(Dispatchers.Main) {
                            pushPageUpdate()
                        }
                    }

                    "ppt-goto" -> {
                        // A missing value reads as -1. Only a value that differs from the current
                        // selection is counted and selected, so an equal value leaves the counter
                        // unchanged.
                        val value = messageObj.optInt("value", -1)
                        val index = mViewModel.pageSelectedFlow.valueOrNull()?.index ?: 0
                        if (value != index) {
                            pendingGotoCount.incrementAndGet()
                            mViewModel.selectPageAt(value)
                        }
                    }

                    "ppt-content-visible" -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            hideLoadingAnimation()
                        }
                    }

                    else -> {
                        // ignore
                    }
                }
                Unit
            } catch (e: Throwable) {
                LogUtil.error("postMessage error", e)
            }
    }

    /**
     * Bridge for the loading page. Once it reports loaded, every message in loadingMessagesFlow
     * that is still unsent is posted on the main thread.
     */
    inner class LoadingInterface {
        @JavascriptInterface
        fun postMessage(message: String) =
            try {
                LogUtil.debug("LoadingInterface postMessage $message")
                val messageObj = JSONObject(message)
                val type = messageObj.optString("type")
                when (type) {
                    "ppt-page-loaded" -> {
                        isLoadingPageLoaded = true
                        lifecycleScope.launch(Dispatchers.Main) {
                            mViewModel.loadingMessagesFlow.valueOrNull()?.forEach {
                                if (it.hasSent.not()) {
                                    sendLoadingMessage(it)
                                }
                            }
                        }
                    }

                    else -> {
                        // ignore
                    }
                }
                Unit
            } catch (e: Throwable) {
                LogUtil.error("LoadingInterface postMessage error", e)
            }
    }
}
