/*
 * Hosts a Tencent X5 WebView that loads the URL from the launch intent. A bottom bar starts new
 * text or voice searches, and a menu shares, copies or opens the page, or files it into a topic.
 * initData reads the intent extras and starts collectors on MainViewModel flows, so rewritten
 * questions, voice results and history picks all end up in reSearch. reSearch checks local quota
 * counters, login state, AppPreferences mode and language before routing the query. setupWebView
 * makes this activity the host for BaseWebViewClient and FileChooserChromeClient, which call back
 * into the host overrides for title, progress, file choosing and fullscreen video.
 */
package com.dalrarix.main.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.dalrarix.common.model.Search
import com.dalrarix.common.pop.EasyPopup
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.base.LoginResultHost
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setInvisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.BaseWebViewClient
import com.dalrarix.framework.utils.FileChooserChromeClient
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.framework.utils.IntentUtils.copyText
import com.dalrarix.framework.utils.IntentUtils.openBrowser
import com.dalrarix.framework.utils.tryOpenThirdApp
import com.dalrarix.framework.weights.FullscreenHolder
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.R
import com.dalrarix.main.bean.TopicFolder
import com.dalrarix.main.databinding.ActivityWebviewBinding
import com.dalrarix.main.ui.dialog.DeepThinkSurveyDialog
import com.dalrarix.main.ui.dialog.SendSearchDialog
import com.dalrarix.main.ui.dialog.TopicFileDialog
import com.dalrarix.main.ui.dialog.UpgradeAccountDialog
import com.dalrarix.main.ui.dialog.WebShareDialog
import app.lifecycle.ActivityUtils
import com.dalrarix.main.utils.PulseAnimator
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.main.utils.WebViewUpgradeHelper
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.main.xunfei.PptTouchHandler
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.JsData
import com.dalrarix.network.params.MoveTopicArticleReq
import com.dalrarix.network.params.UploadUrlReq
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import config.UrlConfig
import log.LogUtil
import app.lifecycle.ActivityLifecycleMonitor
import app.session.SessionManager
import app.res.StringRes
import toast.ToastUtils
import web.FileChooserHost
import web.WebViewClientHost
import java.io.File
import kotlinx.coroutines.launch

open class WebViewActivity : BaseDataBindActivity<ActivityWebviewBinding>(), FileChooserHost, WebViewClientHost, LoginResultHost {

    /**
     * Filled from the "id" extra. The value "pdf" hides the title and bottom bars and switches to
     * full screen, and the value is also appended to the share link built in showMoreMenu.
     */
    private var sessionId: String = ""
    /**
     * Launch URL, loaded once in initData. showTopicFileDialog uploads this value, not the page
     * the WebView has since navigated to.
     */
    var url: String = ""
    private var lastQuery: String = ""
    private val mode: Int = 1

    private var webViewClient: BaseWebViewClient? = null
    private var webChromeClient: FileChooserChromeClient? = null

    private var videoFullView: FrameLayout? = null
    private var downloadUrl: String = ""
    private var sharePdfUrl: String = ""
    /**
     * Starts from the "title" extra. If it is empty, showShareDialog fills it once from the
     * WebView's current title, and later shares reuse that value.
     */
    private var pageTitle: String = ""
    /**
     * Lazy, so ViewModelProvider runs on first access rather than during construction, when the
     * activity cannot yet supply a ViewModelStore.
     */
    internal val viewModel: MainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }
    /**
     * The ivMore click only dismisses this popup when it is already showing. Otherwise it opens
     * WebShareDialog.
     */
    val webPop: EasyPopup = EasyPopup.create()
    /**
     * Local record of where this page is filed, together with topicName. A successful confirm sets
     * them and a successful delete clears them. topicFile?.topicId decides whether the topic
     * dialog offers delete and which success or failure wording is shown.
     */
    var topicFile: FileContent? = null
    var topicName = ""

    /**
     * Launcher handed to MainServiceProvider.toSearchInfo and exposed through getLoginTypeResult.
     * On every result it writes the "groupId" extra, or "" when there is no data, into
     * selectedTitle. Only the login type "recharge" goes on to show the upgrade dialog.
     */
    private val loginTypeResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val loginType = result.data?.getStringExtra("login_type") ?: ""
            val topicId = result.data?.getStringExtra("groupId") ?: ""
            viewModel.selectedTitle.value = topicId
            // 首先匹配登录类型
            if (loginType == "recharge") {
                // The dialog's action opens CommonWebViewActivity on the member centre URL, with a
                // points tab parameter appended as an extra query pair.
                val dialog = UpgradeAccountDialog(this, true, {
                    CommonWebViewActivity.start(this, UrlConfig.memberCenterUrl() + "&tab=points", "")
                })
                dialog.showDialog()
            }
        }
    /**
     * Created on first mic touch. A cancelled recognition does nothing. In edit mode the
     * recognised text pre-fills a SendSearchDialog. Otherwise non-empty text is searched at once.
     * Each path sets a SearchQuotaManager source before calling reSearch, so the search is tagged
     * with where it came from.
     */
    private val speechHelper by lazy {
        PptTouchHandler(false, supportFragmentManager, onPptChanged = { isCancel, isEdit, text ->
            if (!isCancel) {
                if (isEdit) {
                    SendSearchDialog(this, text, 6, AppPreferences.lang, onSearch = { query, _ ->
                        if (query.isNotEmpty()) {
                            SearchQuotaManager.setSource("WebViewSearchDetailBottomInput")
                            reSearch(query)
                        }
                    }).showDialog()
                } else if (text.isNotEmpty()) {
                    SearchQuotaManager.setSource("WebViewSearchDetailInputMicrophone")
                    reSearch(text)
                }
            }
        })
    }

    /** 底部语音按钮触摸事件 */
    private fun onMicTouch(v: View, event: MotionEvent): Boolean {
        // Returning the handler's result tells Android whether this touch sequence was consumed,
        // so later move and up events keep arriving here.
        return speechHelper.onTouch(v, event)
    }

    /**
     * Shares a local file through the system chooser. A null file only shows a toast. getFileUri
     * returns null when the file is absent or FileProvider rejects it.
     */
    private fun openFile(file: File?) {
        LogUtil.info("openFile=$file")
        if (file != null) {
            val uri = hostActivity?.getFileUri(file)
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_STREAM, uri)
                // The read grant lets whichever app is chosen open the content URI without its own
                // storage permission.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                type = "*/*"
            }

            val chooser = Intent.createChooser(shareIntent, AndroidUtils.getString(StringRes.title_share))
            // Checking for a handler first avoids ActivityNotFoundException and shows a toast
            // instead.
            if (chooser.resolveActivity(packageManager) != null) {
                startActivity(chooser)
            } else {
                ToastUtils.show(AndroidUtils.getString(StringRes.no_app))
            }
        } else {
            ToastUtils.show(AndroidUtils.getString(StringRes.share_no_data))
        }
    }

    /**
     * The authority must match a FileProvider declared in the manifest. getUriForFile throws for
     * files outside that provider's configured paths, and the catch turns that into null. A
     * successful URI is then also granted read access for the single package named in
     * grantUriPermission.
     */
    private fun Context.getFileUri(file: File?): Uri? {
        if (file == null || !file.exists()) return null // 文件不存在或为空，返回 null

        val uri = try {
            FileProvider.getUriForFile(
                this,
                "com.zallara.fileProvider",
                file
            )
        } catch (_: Exception) {
            return null // 捕获异常并返回 null
        }
        this.grantUriPermission(
            "com.tencent.mm",
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        return uri // 返回生成的 URI
    }

    /**
     * Clients and settings apply only to loads made after they are set, so this has to run before
     * the loadUrl in initData.
     */
    private fun setupWebView() {
        mBinding.vProgress.setColor(
            AndroidUtils.getColor2(R.color.web_progress),
            AndroidUtils.getColor2(
                R.color.web_progress
            )
        ) // 进度条颜色
        mBinding.vProgress.show()
        // Both clients receive this activity as host and report page events back through the
        // WebViewClientHost and FileChooserHost overrides below.
        webViewClient = BaseWebViewClient(this@WebViewActivity)
        webChromeClient = FileChooserChromeClient(this@WebViewActivity)
        mBinding.webView.webChromeClient = webChromeClient
        mBinding.webView.webViewClient = webViewClient

        val webSettings = mBinding.webView.settings
        webSettings.setSafeBrowsingEnabled(true)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setUseWideViewPort(true)
        webSettings.setSaveFormData(true)// 保存表单数据
        webSettings.setSupportZoom(true) //支持缩放
        webSettings.setBuiltInZoomControls(true) //内置缩放
        webSettings.setDisplayZoomControls(false)
        webSettings.setAppCacheEnabled(true)// 启用应用缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
        webSettings.setUseWideViewPort(true) //设置webview推荐使用的窗口
        // JavaScript is required for the page itself, for the nativeHandler bridge and for the
        // audio scripts run in onPause and onResume.
        webSettings.javaScriptEnabled = true
        webSettings.blockNetworkImage = false
        webSettings.setDomStorageEnabled(true)  // 启用DOM存储
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        // Compatibility mode lets an HTTPS page load some HTTP subresources instead of blocking
        // all of them.
        webSettings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // A fixed 100 keeps page text at the page's own size, whatever the system font scale is.
        webSettings.textZoom = 100
        val jsBridge = JsBridge()
        // Exposed to page scripts as window.nativeHandler. Only methods marked
        // @JavascriptInterface can be called.
        mBinding.webView.addJavascriptInterface(jsBridge, "nativeHandler")
    }

    /**
     * 搜索.
     * @param title 查询词
     */
    fun reSearch(title: String, isVoice: Boolean = false) {
        // Guests are gated by local counters against server limits, all read with default 0. For
        // example, searchCount 3 with searchCount_net 3 gives 3 >= 3, so login is required. After
        // a successful login, reSearch(title) runs again with isVoice left at false.
        val searchCount = MmkvStore.get("searchCount", 0) as Int
        val researchCount = MmkvStore.get("researchCount", 0) as Int
        val searchCountNet = MmkvStore.get("searchCount_net", 0) as Int
        val researchCountNet = MmkvStore.get("researchCount_net", 0) as Int
        if (!LoginServiceProvider.isLogin()) {
            if (searchCount >= searchCountNet) {
                requireLogin { reSearch(title) }
                return
            }
            // The research counter only blocks guests in the research and strong-research modes.
            // Other modes pass through.
            if (researchCount >= researchCountNet) {
                if ("research" == AppPreferences.mode || "strong-research" == AppPreferences.mode) {
                    requireLogin { reSearch(title) }
                    return
                }
            }
        }

        // In think-research mode a typed query is first passed to reWriteQuestion. The answer
        // comes back through reWriteResultFlow and playerUpdateFlow as reSearch(it, true). isVoice is
        // true on that call, so it skips this branch instead of looping.
        if ("think-research" == AppPreferences.mode) {
            if (!isVoice) {
                // The loading view shown here is dismissed by the reWriteResultFlow collector in
                // initData once the rewrite answers.
                lifecycleScope.launch {
                    showLoading("正在搜索信息，请稍后", needBottom = false)
                    viewModel.reWriteQuestion(title)
                }
                return
            }
        }
        // The knowledge_base language skips quota tagging and the search screen, and sends the
        // query straight into a topic chat for the stored topic id.
        if (AppPreferences.lang == "knowledge_base") {
           TopicChatActivity.launch(
                this@WebViewActivity,
                topicId = AppPreferences.keyTopicId,
                content = title
            )
            return
        }
        // When hostActivity is null, no search is started.
        hostActivity?.let { activity ->
            SearchQuotaManager.setSource("WebView")
            MainServiceProvider.toSearchInfo(
                activity,
                loginTypeResult,
                base = Search.Base(
                    title = title,
                    searchType = viewModel.searchId
                )
            )
        }
    }

    private fun showShareDialog(url:String){
        if (pageTitle.isEmpty()){
            pageTitle = mBinding.webView.title ?: ""
        }
        // Share title is the app name, " | ", then the page title. An empty pageTitle leaves just
        // the app name and the separator.
        val title ="${AndroidUtils.getString(StringRes.app_name)} | $pageTitle"
        ShareUtils.showShareDialog(this@WebViewActivity, url, title, showLongImg = false)
    }

    /**
     * Reads the launch extras in the same keys written by start, then wires the ViewModel flows
     * and loads the page.
     */
    override fun initData() {
        sharePdfUrl = intent?.getStringExtra("sharePdfUrl") ?: ""
        url = intent?.getStringExtra("url") ?: ""
        sessionId = intent?.getStringExtra("id") ?: ""
        downloadUrl = intent?.getStringExtra("uri") ?: ""
        pageTitle = intent?.getStringExtra("title") ?: ""
        EventTracker.track("WebViewDetail-pageIn", mapOf("url" to url))
        if (sessionId == "pdf") {
            mBinding.titleBar.hide()
            mBinding.clBottom.hide()
            WebViewUpgradeHelper.applyFullScreen(this)
        }
        // collect suspends for as long as the flow stays active, so each collector needs its own
        // coroutine. lifecycleScope cancels all three when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.playerUpdateFlow.collect {
                reSearch(it, true)
            }
        }
        lifecycleScope.launch {
            // A null result only removes the loading view. A non-empty questionnaire opens the
            // survey dialog. Otherwise the rewritten question is emitted to playerUpdateFlow,
            // whose collector above calls reSearch(it, true) and so skips a second rewrite.
            viewModel.reWriteResultFlow.collect { req ->
                dismissLoading()
                if (req != null) {
                    if (!req.questionnaire.isNullOrEmpty()) {
                        DeepThinkSurveyDialog(this@WebViewActivity, req).showDialog()
                    } else {
                        viewModel.playerUpdateFlow.emit(req.question)
                    }
                }
            }
        }
        lifecycleScope.launch {
            // When the pair's first value is true, non-empty text is put into the input and the
            // bottom search button is tapped in code. When it is false, the text is searched
            // directly under the microphone source.
            viewModel.historyDoneLive.collect { result ->
                if (result.first) {
                    if (result.second.isNotEmpty()) {
                        viewModel.updateInputText(result.second)
                        mBinding.clBottomView.ivSearchBottom.performClick()
                    }
                } else {
                    SearchQuotaManager.setSource("WebViewMicrophone")
                    reSearch(result.second)
                }
            }
        }
        LogUtil.info("KEY_URL:${url} sessionId:${sessionId}")
        mBinding.webView.loadUrl(url)
    }

    /**
     * The mic button uses a raw touch listener that never calls performClick, which this lint
     * suppression covers.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        // setInvisible keeps the search row's layout space, while hide is used for the stop icon.
        mBinding.clBottomView.llSearch.setInvisible()
        mBinding.clBottomView.ivStop.hide()
        PulseAnimator.stopPulse()
        mBinding.ivBack.click { finish() }
        // The bottom back button steps through page history first, while the top ivBack always
        // closes the activity.
        mBinding.clBottomView.ivBack.click {
            if (mBinding.webView.canGoBack()) {
                mBinding.webView.goBack() // 返回网页上一页
            } else {
                finish() // 结束当前 Activity
            }
        }
        mBinding.clBottomView.ivMine.click {
            // Clears the whole activity stack before opening the main screen, so back from there
            // does not return here. ivBook does the same but asks for tab index 2.
            ActivityLifecycleMonitor.finishAllActivities()
            MainServiceProvider.toMain(
                this@WebViewActivity
            )
        }

        mBinding.clBottomView.ivBook.click {
            ActivityLifecycleMonitor.finishAllActivities()
            MainServiceProvider.toMain(
                this@WebViewActivity,
                tabIndex = 2
            )
        }

        // 底部搜索框点击
        mBinding.clBottomView.ivSearchBottom.click {
            hostActivity?.let { activity ->
                SendSearchDialog(activity, "", 6, AppPreferences.lang, onSearch = { query, _ ->
                    SearchQuotaManager.setSource("searchDetailBottomInput")
                    reSearch(query)
                }).showDialog()
            }
        }
        // 底部语音按钮
        mBinding.clBottomView.ivMicBottom.setOnTouchListener { v, e -> onMicTouch(v, e) }
        mBinding.ivMore.click {
            EventTracker.track("WebViewDetail-clickMore")
            if (webPop.isShowing()) {
                webPop.dismiss()
            } else {
                showMoreMenu()
            }
        }
        // Runs last, after all click handlers are attached.
        setupWebView()
    }

    override fun getLoginTypeResult(): ActivityResultLauncher<Intent> = loginTypeResult

    fun setTitle(title: String?) {
        mBinding.tvTitle.text = title
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        setTitle(title)
    }

    override fun startProgress(newProgress: Int) {
        mBinding.vProgress.setWebProgress(newProgress)
    }


    override fun startFileChooserForResult(intent: Intent?, requestCode: Int) {
        // The intent must not be null.
        startActivityForResult(intent!!, requestCode)
    }
    override fun getVideoFullView(): FrameLayout? {
        return videoFullView
    }

    override fun showVideoFullView() {
        videoFullView?.visibility = View.VISIBLE
    }

    override fun hindVideoFullView() {
        videoFullView?.visibility = View.GONE
    }

    override fun showWebView() {
        mBinding.webView.visibility = View.VISIBLE
    }

    override fun hindWebView() {
        mBinding.webView.visibility = View.GONE
    }

    /**
     * The video view is wrapped in a FullscreenHolder and added to the window's decor view, so it
     * covers the whole window. It is kept in videoFullView so the show and hide callbacks can
     * toggle it.
     */
    override fun fullViewAddView(view: View) {
        val decorView = window.decorView as FrameLayout
        videoFullView = FullscreenHolder(this@WebViewActivity)
        (videoFullView as FullscreenHolder).addView(view)
        decorView.addView(videoFullView)
    }

    override fun getVideoLoadingProgressView(): View {
        // With a null parent, layout parameters on the layout's root element are ignored.
        return LayoutInflater.from(this).inflate(R.layout.app_video_loading, null)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // 隐藏进度条
        if (!ActivityUtils.isDestroyed(this@WebViewActivity)) {
            mBinding.vProgress.hideProgress()
        }
    }

    override fun isOpenThirdApp(url: String?): Boolean {
        return tryOpenThirdApp(this, url)
    }

    private fun showMoreMenu() {
        // 创建分享 URL
        val cb = Uri.encode(mBinding.webView.url)
        val shareUrl ="${UrlConfig.host("share.example")}/h5-share?cb=${cb}&sessionId=${sessionId}"

        WebShareDialog(
            this,
            topicName,
            onWebOpenClick = {
                EventTracker.track("WebViewDetail-clickOpen")
                openBrowser(this, mBinding.webView.url)
            },
            onTopicClick = {
                if (LoginServiceProvider.isLogin()) {
                    // Filing into a topic needs a logged-in user. A guest sees the login flow
                    // first, and the dialog opens only after it succeeds.
                    showTopicFileDialog()
                } else requireLogin {
                    showTopicFileDialog()
                }
            },
            onShareClick = {
                EventTracker.track("WebViewDetail-clickShare", mapOf("url" to shareUrl))
                showShareDialog(shareUrl)
            },
            onCopyClick = {
                copyText(shareUrl)
                EventTracker.track("WebViewDetail-clickCopy")
                ToastUtils.show("复制成功")
            }
        ).showDialog()
    }

    private fun showTopicFileDialog() {
        // Empty when the page is not yet filed. Then no file id is preselected and delete is
        // hidden.
        val addedTo = topicFile?.topicId ?: ""
        TopicFileDialog.show(
            fm = supportFragmentManager,
            mode = 2,
            dirRoute = mutableListOf(TopicFolder(name = "专题", isRoot = true)),
            fileIds = if (addedTo.isEmpty()) emptyList() else listOf(addedTo),
            showDelete = addedTo.isNotEmpty(),
            onDelete = {
                lifecycleScope.launch {
                    // Removal moves the article to a null topic. Only a successful response clears
                    // the local record, so a failure leaves it in place.
                    val fileId = topicFile?.id ?: ""
                    val response = SessionManager.apiService.moveFileArticleToTopic(
                        fileId,
                        MoveTopicArticleReq(topicId = null)
                    )
                    if (response.isCodeSuc()) {
                        showToast("移出成功")
                        topicFile = null
                        topicName = ""
                    } else {
                        val msg = response.errMsg
                        showToast(
                            if (msg.isEmpty()) {
                                "移出失败，请稍后再试"
                            } else msg
                        )
                    }

                }
            },
            onConfirm = { topic ->
                lifecycleScope.launch {
                    showLoading("")
                    // Each upload sends a fresh payload from RequestEnvironment with the launch
                    // url and the chosen topic id.
                    val md5Params = RequestEnvironment.encryptCaptchaPayload()
                    val request = UploadUrlReq(url = url)
                    val response =
                        SessionManager.apiService.uploadKnowledgeUrl(md5Params, request, topic.topicId)
                    dismissLoading()
                    // The add wording is used when nothing is recorded yet, and the change wording
                    // when the page is already in a topic.
                    val type = if (addedTo.isEmpty()) "收藏" else "更换"
                    if (response.isSuc()) {
                        showToast(type + "成功")
                        // The returned file replaces the record, so a later delete or change uses
                        // its id and topicId.
                        topicFile = response.data as FileContent?
                        topicName = topic.name
                    } else {
                        val msg = response.errMsg
                        showToast(
                            if (msg.isEmpty()) {
                                type + "失败，请稍后再试"
                            } else msg
                        )
                    }
                }
            }
        )
    }

    // 返回键：先退出全屏，再回退网页
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is handled in order: leave custom-view fullscreen, then step back in history, then
        // finish. Finishing still returns false, so the key also reaches default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val chromeClient = webChromeClient
            if (chromeClient != null && chromeClient.hasCustomView()) {
                exitFullscreen()
                return true
            }
            if (mBinding.webView.canGoBack()) {
                mBinding.webView.goBack()
                return true
            }
            finish()
        }
        return false
    }

    /**
     * Hides the custom view through the chrome client, then forces portrait in case the video had
     * rotated the screen.
     */
    fun exitFullscreen() {
        webChromeClient?.onHideCustomView()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * onSuccess runs only when login succeeds with a non-null user. A failed or cancelled login
     * drops the action.
     */
    private fun requireLogin(onSuccess: (() -> Unit)?) {
        LoginUtil.ensureLogin(this) { success, user ->
            if (success && user != null) {
                onSuccess?.invoke()
            }
        }
    }
    inner class JsBridge {
        @JavascriptInterface
        fun postMessage(message: String) {
            // 在这里处理从 JavaScript 接收到的消息
            LogUtil.info("Received message from JavaScript: $message")
            var data: JsData?=null
            try {
                 // Malformed JSON is swallowed, leaving data null, which is what the second log
                 // line then prints.
                 data=Gson().fromJson(message, JsData::class.java)
            }catch (_:Throwable){
            }

            LogUtil.info("Received message from JavaScript: $data")
        }
    }

    /**
     * Clients are detached before destroy, so no late callback reaches a finishing activity.
     * super.onDestroy runs last.
     */
    override fun onDestroy() {
        EventTracker.track("WebViewDetail-pageOut")
        // 清理代码
        mBinding.webView.stopLoading()
        mBinding.webView.webChromeClient = null
        mBinding.webView.webViewClient = null
        mBinding.webView.destroy()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes every fragment restored from saved state. commitNow applies this synchronously,
        // before any other setup can see them.
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            fragmentTransaction.remove(fragment)
        }
        fragmentTransaction.commitNow()

        // Bound to this activity's lifecycle, so the dispatcher drops the callback automatically
        // on destroy.
        onBackPressedDispatcher.addCallback(
            this, // LifecycleOwner
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (mBinding.webView.canGoBack()) {
                        mBinding.webView.goBack()
                    } else {
                        // Removing itself before re-dispatching lets the default behaviour finish
                        // the activity. After that, later back presses no longer step through web
                        // history.
                        remove() // 移除回调，交由默认返回行为处理
                        onBackPressedDispatcher.onBackPressed() // 执行默认返回行为
                    }
                }
            }
        )
    }

    override fun onPause() {
        val webView=mBinding.webView
        // Audio elements are paused through script before webView.onPause, while the page can
        // still run JavaScript.
        val javascriptCode = """
                      var audios = document.getElementsByTagName('audio');
                      for(var i = 0; i < audios.length; i++) {
                          audios[i].pause();
                      }
                   """.trimIndent()
        webView.evaluateJavascript(javascriptCode, null)
        webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val webView=mBinding.webView
        // The WebView is resumed before the script runs. The script then plays every audio element
        // on the page, including ones that were not playing before the pause.
        webView.onResume()
        val javascriptCode = """
                      var audios = document.getElementsByTagName('audio');
                      for(var i = 0; i < audios.length; i++) {
                          audios[i].play();
                      }
                   """.trimIndent()
        webView.evaluateJavascript(javascriptCode,null)
    }

    companion object {
        /**
         * 启动入口
         *
         * @param context 上下文
         * @param url 目标 URL
         * @param sessionId 会话 ID
         * @param uri 下载地址
         * @param sharePdfUrl 分享 PDF URL
         * @param title 标题
         * @param newTask 是否以新任务启动
         */
        fun start(
            context: Context,
            url: String,
            sessionId: String,
            uri: String = "",
            sharePdfUrl: String = "",
            title: String = "",
            newTask: Boolean = false
        ) {
            // Extra keys must match those read in initData, or the values arrive empty.
            // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity.
            val intent = Intent().apply {
                setClass(context, WebViewActivity::class.java)
                putExtra("url", url)
                putExtra("id", sessionId)
                putExtra("uri", uri)
                putExtra("sharePdfUrl", sharePdfUrl)
                if (newTask) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                putExtra("title", title)
            }
            context.startActivity(intent)
        }
    }
}
