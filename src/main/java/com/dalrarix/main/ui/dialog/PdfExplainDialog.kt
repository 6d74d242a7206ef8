/*
 * Runs a detail search for one question inside a bottom sheet. It streams the answer as markdown
 * into a WebView, lists the deduplicated references and lets the user save the answer into a
 * knowledge topic. newInstance puts the inputs into the fragment arguments, onCreate reads them
 * back, and onViewCreated calls initView. initView resets the dialog-scoped SearchViewModel,
 * configures the WebView, registers the LiveData observers and starts the search. The answer
 * observers render through setMarkdown, the references observer feeds SourceAdapter, and links
 * tapped in the page go through handleUrl to openReferenceItem. The JS bridge forwards code-run
 * requests to the view model, whose results come back to the page through execCodeFlow.
 */
package com.dalrarix.main.ui.dialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.dalrarix.common.model.BaseH5Param
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.isUrl
import com.dalrarix.framework.ext.tintWithColorRes
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.adapter.SourceAdapter
import com.dalrarix.main.databinding.LayoutPdfExplainBinding
import com.dalrarix.main.ui.activity.WebViewActivity
import com.dalrarix.main.utils.MarkdownCss
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.main.viewmodel.execCode
import com.dalrarix.main.viewmodel.searchStream
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.DictData
import com.dalrarix.network.params.ExecCodeH5Param
import com.dalrarix.network.params.MoveTopicArticleReq
import com.dalrarix.network.params.SearchParams
import com.dalrarix.view.CaptchaDialogLauncher
import app.session.SessionManager
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import log.LogUtil
import app.res.ColorRes
import app.res.StringRes
import app.lifecycle.ScreenUtils
import app.resources.StringIds
import toast.ToastUtils

/**
 * The sheet height comes from getHeight, and the search stops whenever the sheet is dismissed.
 */
class PdfExplainDialog : BaseSheetDialogFragment<LayoutPdfExplainBinding>() {

    /**
     * Assigned in initView before the RecyclerView or the references observer use it.
     */
    private lateinit var sourceAdapter: SourceAdapter
    /**
     * Set by the references observer and read right away to decide whether tvLinkNum is shown.
     */
    private var hasLinks = false
    /**
     * Kept on the instance rather than in the arguments, so it does not come back if the system
     * recreates the fragment.
     */
    private var onSourceClick: ((String) -> Unit)? = null
    /**
     * Becomes true when the usage limit is reached, which stops the isAppendEnd observer from
     * invoking onSourceClick.
     */
    private var isReady = false

    /**
     * Comes from the process-wide store, so the limit events emitted here reach whichever screens
     * observe the same AppViewModel.
     */
    private val appViewModel: AppViewModel by lazy { AppGlobals.viewModelStore.get(AppViewModel::class.java) }

    private val gson by lazy {
        Gson()
    }

    /**
     * Three sevenths of the screen dimension, multiplied before the integer division: a 2400 px
     * height gives 7200 / 7 = 1028.
     */
    private var sheetHeight: Int = (if (ScreenUtils.isLandscape()) {
        ScreenUtils.getScreenWidth()
    } else {
        ScreenUtils.getScreenHeight()
    }) * 3 / 7

    /**
     * Returns the field, so a caller sees the value recomputed by onConfigurationChanged.
     */
    override fun getHeight(): Int = sheetHeight

    /**
     * Assigned only in onCreate when arguments exist, so the dialog must be built through
     * newInstance before initView reads it.
     */
    private lateinit var question: String
    /**
     * Passed unchanged to loginLimitEvent when a guest hits the usage limit.
     */
    private var jsonValueStr: String = ""
    /**
     * Empty means the answer is not in a topic yet. That sends setAnswerFlag to the topic picker
     * and lets the ivChangeTopic click act.
     */
    private var topicId: String = ""

    /**
     * Only updates the field, with the same formula as the initializer; nothing here redraws the
     * sheet.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        sheetHeight = (if (ScreenUtils.isLandscape()) {
            ScreenUtils.getScreenWidth()
        } else {
            ScreenUtils.getScreenHeight()
        }) * 3 / 7
    }

    companion object {
        /**
         * Optional values are written only when non-null, so onCreate falls back to an empty
         * string for any that were left out.
         */
        fun newInstance(
            question: String,
            jsonValueStr: String? = null,
            topicId: String? = null,
            onSourceClick: ((String) -> Unit)? = null
        ): PdfExplainDialog {
            val dialog = PdfExplainDialog()
            val args = Bundle().apply {
                putString("question", question)
                jsonValueStr?.let { putString("jsonValueStr", it) }
                topicId?.let { putString("", it) }
            }
            dialog.onSourceClick = onSourceClick
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Missing keys become empty strings, so later code can call isEmpty without null checks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            jsonValueStr = it.getString("jsonValueStr") ?: ""
            question = it.getString("question") ?: ""
            topicId = it.getString("") ?: ""
        }
    }

    /**
     * Stopping the search here keeps the stream from running after the sheet is closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        LogUtil.debug("PdfExplainDialog onDismiss")
        searchViewModel.stopSearch()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Scoped to this fragment, so each dialog gets its own search state, which is cleared when the
     * fragment is destroyed.
     */
    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java)
    }
    /**
     * Also dialog-scoped; it is bound into searchViewModel before the search starts.
     */
    private val topicViewModel: MainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }

    /**
     * Chooses between the answer view (false) and the reference list (true); applyExpandedState
     * turns it into visibility.
     */
    private var expanded = false
    /**
     * Guards the captcha callback so the stream is sent again at most once per dialog.
     */
    private var isQuestionSent = false

    fun initView() {
        binding.apply {
            // The resets run before the observers below are registered, so their first delivery is
            // false or null and is ignored.
            searchViewModel.setFollowUpMode(false)
            searchViewModel.isAppendEnd.setValue(false)
            searchViewModel.answerList.setValue(null)
            searchViewModel.references.setValue(null)

            // Items whose file_meta has a type open in the PDF viewer with referenceSource
            // "source"; every other item is tracked by its position and opened as a web page.
            sourceAdapter = SourceAdapter().apply {
                itemClickListener = { item, idx ->
                    val link = item.link.orEmpty()
                    if (!item.file_meta?.type.isNullOrEmpty()) {
                        searchViewModel.referenceSource = "source"
                        openPdfReference(item)
                    } else {
                        EventTracker.track(
                            "SearchDetail-clickReference",
                            hashMapOf(
                                "sessionId" to searchViewModel.sessionId,
                                "index" to idx
                            )
                        )
                        openReference(link)
                    }
                }
            }
            recyclerView.apply {
                layoutManager = LinearLayoutManager(requireActivity())
                adapter = sourceAdapter
            }
            // 构建参数
            val searchQuestion = "$question"
            val searchParams = SearchParams.SearchIDParams(
                searchQuestion,
                "detail",
                "",
                "web",
                "all",
                null
            )

            shimmerLayoutInfo.show()
            tvTitle.text = ""
            ivAddTopic.tintWithColorRes(ColorRes.iconTint)
            ivChangeTopic.tintWithColorRes(ColorRes.iconTint)

            val ponderConfig = tvSourceInfo.settings
            // Uses cached resources even when they are stale, and goes to the network only when
            // nothing is cached.
            ponderConfig.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            val extraConfig: MutableMap<String, String> = mutableMapOf()
            // The page receives the configured code languages as a JSON array, or "[]" when the
            // upgrade config has no runCode entry.
            extraConfig["CODE_LANGUAGES"] =
                appViewModel.upgradeConfig?.extraParam?.runCode
                    ?.let { gson.toJson(it.languages) } ?: "[]"
            // This is always "false" at this point, because isAppendEnd was reset to false just
            // above.
            extraConfig["isAppendEnd"] = gson.toJson(searchViewModel.isAppendEnd.value ?: false)
            extraConfig["shouldAddExtraOptions"] = "false"
            extraConfig["showPonderMore"] = "false"
            extraConfig["isNeedListenBtn"] = "false"
            tvSourceInfo.setOptions(extraConfig)
            // Every navigation request is consumed by returning true, so the page never navigates
            // itself and all links go through handleUrl.
            tvSourceInfo.setWebViewClient(object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    request?.let {
                        val url = it.url.toString()
                        handleUrl(url)
                    }
                    return true
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                }

                override fun shouldInterceptRequest(
                    view: WebView,
                    request: WebResourceRequest
                ): WebResourceResponse? {
                    // Returning null lets the WebView load every resource normally.
                    return null
                }
            })

            // Exposes the bridge to page scripts as markdownHandler; only methods annotated with
            // @JavascriptInterface are reachable.
            tvSourceInfo.addJavascriptInterface(
                MarkdownJsBridge(), "markdownHandler"
            )
            tvLinkNum.click {
                setExpanded(true)
                applyExpandedState()
            }
            ivBack.click {
                setExpanded(false)
                applyExpandedState()
            }
            // Saving needs a logged-in user; ensureLogin runs the save only after a successful
            // login that yields a user.
            ivAddTopic.click {
                if (LoginServiceProvider.isLogin()) {
                    setAnswerFlag(false)
                } else {
                    ensureLogin {
                        setAnswerFlag(false)
                    }
                }
            }
            ivChangeTopic.click {
                // Acts only while the answer has no topic, opening the same topic picker as the
                // add button.
                if (topicId.isEmpty()) {
                    setAnswerFlag(true)
                }
            }
            lifecycleScope.launch {
                // The quota source tag depends on whether the caller supplied a source callback.
                if (getOnSourceClick() != null) {
                    SearchQuotaManager.setSearchFrom("SearchInfoExplain")
                } else {
                    SearchQuotaManager.setSearchFrom("PdfExplain")
                }
            }
            // Must run before search so the search can use the bound MainViewModel.
            searchViewModel.bindMainViewModel(topicViewModel)
            searchViewModel.search(searchParams, true)
            searchViewModel.notSupported.observe(viewLifecycleOwner, Observer { notSupport ->
                if (notSupport == true) {
                    ToastUtils.show("本次请求涉及的领域暂不支持")
                    dismiss()
                }
            })
            // Verification required before the search can continue
            searchViewModel.needVerify.observe(viewLifecycleOwner, Observer {
                if (it) {
                    // 获取 android Activity
                    val activity = requireActivity()

                    // After the captcha completes, the stream is sent again with the same session,
                    // question and model.
                    CaptchaDialogLauncher.showCaptcha(activity, 4004, null) {

                        if (isQuestionSent()) return@showCaptcha

                        searchViewModel.searchStream(
                            SearchParams.SearchStreamParams(
                                searchViewModel.sessionId,
                                question,
                                "",
                                "detail",
                                AppPreferences.lang,
                                "all",
                                searchViewModel.modelName
                            ),
                            false,
                            true
                        )
                        setQuestionSent(true)
                    }
                }
            })
            // Usage limit reached: hand over to the app-level handler and close
            searchViewModel.limitReached.observe(viewLifecycleOwner, Observer {
                // Marking isReady first suppresses the onSourceClick call in the isAppendEnd
                // observer. Logged-in users then get memberLimitEvent, guests get loginLimitEvent
                // carrying jsonValueStr, and the sheet closes either way.
                if (it) {
                    isReady = true
                    if (LoginServiceProvider.isLogin()) {
                        lifecycleScope.launch {
                            appViewModel.memberLimitEvent.emit(true)
                        }
                        dismiss()
                    } else {
                        lifecycleScope.launch {
                            appViewModel.loginLimitEvent.emit(jsonValueStr)
                        }
                        dismiss()
                    }
                }
            })

            // Each update joins all chunks received so far and re-renders the whole markdown;
            // updates that arrive after the search was stopped are dropped.
            searchViewModel.answerList.observe(viewLifecycleOwner, Observer {
                it?.let {
                    if (searchViewModel.isStopped()) return@Observer
                    shimmerLayoutInfo.hide()
                    tvSourceInfo.show()
                    val answer = StringBuilder()
                    it.forEach {
                        answer.append(it)
                    }
                    setMarkdown(answer.toString())
                }
            })

            // The final render passes isAppendEnd true to the page. The caller gets the session id
            // unless the limit was hit, and the add button is hidden.
            searchViewModel.isAppendEnd.observe(viewLifecycleOwner, Observer {
                // 如果渲染结束则显示结果
                if (it) {
                    shimmerLayoutInfo.hide()
                    tvSourceInfo.show()
                    if (!isReady) {
                        getOnSourceClick()?.invoke(searchViewModel.sessionId)
                    }
                    ivAddTopic.hide()
                    val answer = StringBuilder()
                    searchViewModel.answerList.value?.forEach {
                        answer.append(it)
                    }
                    setMarkdown(answer.toString())
                }
            })
            searchViewModel.references.observe(viewLifecycleOwner, Observer {

                it?.let {
                    it.forEachIndexed { index, searchResultInfo ->
                        searchResultInfo.index = index
                        searchResultInfo.originIndex = index
                    }

                    // Items with a blank title are dropped. The first item for each refer_id is
                    // kept, with null counting as one key, and the result is sorted with nulls
                    // first. For example, refer_ids [3, 1, 3, null, 2, null] give [3, 1, null, 2]
                    // and then [null, 1, 2, 3].
                    val uniqueTitleList = it.filter { !it.title.isNullOrBlank() }

                    val seenReferIds = HashSet<Int?>()
                    val distinctList = uniqueTitleList.filter { item ->
                        val referId = item.display?.refer_id
                        if (seenReferIds.add(referId)) {
                            true
                        } else {
                            false
                        }
                    }.sortedBy { b ->
                        val currentDisplay = b.display
                        currentDisplay?.refer_id
                    }

                    // tvLinkNum is shown only for a non-empty list; an empty list leaves the
                    // current visibility as it is.
                    setHasLinks(distinctList.isNotEmpty())
                    if (getHasLinks()) {
                        tvLinkNum.show()
                        sourceAdapter.setData(distinctList)
                    }
                }

            })
            // A code block's run result goes back to the answer page that asked for it.
            lifecycleScope.launch {
                // Both arguments are JSON-encoded, so strings reach the script quoted and escaped.
                searchViewModel.execCodeFlow.collect { resp ->
                    tvSourceInfo.evaluateJavascript("codeRunResult(${gson.toJson(resp.codeId)}, ${gson.toJson(resp)})", null)
                }
            }
            // Markdown styling with a font size of 14.
            tvSourceInfo.setCss(
                MarkdownCss(
                    14
                )
            )
        }
    }

    /**
     * Does nothing if the fragment is detached; the PDF screen receives whatever referenceSource
     * the caller set just before.
     */
    private fun openPdfReference(item: SearchParams.ReferenceItem) {
        val activity = activity ?: return
        PdfLauncher.openReferencePdf(activity, searchViewModel.sessionId, item, source = searchViewModel.referenceSource)
    }

    /**
     * The parameter shadows the field, so the topicId field stays as it was; the new topic goes to
     * the view model. The button visibility then follows the argument: a non-empty id shows
     * ivChangeTopic and hides ivAddTopic.
     */
    private fun addArticleToTopic(topicId: String) = lifecycleScope.launch {
        showLoading("")
        val resp = SessionManager.apiService.moveFileArticleToTopic(
            searchViewModel.articleId, MoveTopicArticleReq(topicId)
        )
        // Skips the UI updates if the coroutine was cancelled while the request was running.
        if (!isActive) return@launch
        dismissLoading()
        if (resp.isCodeSuc()) {
            searchViewModel.updateTopicId(topicId)
            binding.ivChangeTopic.setVisible(topicId.isNotEmpty())
            binding.ivAddTopic.setVisible(topicId.isEmpty())
            ToastUtils.showSuccess(StringIds.saveSuccess)
        } else {
            ToastUtils.show(resp.errMsg.ifEmpty { AndroidUtils.getString(StringRes.requestFailed) })
        }
    }

    /**
     * The action runs only when login succeeds and returns a user; a failed or cancelled login
     * does nothing.
     */
    private fun ensureLogin(action: (() -> Unit)?) {
        LoginUtil.ensureLogin(requireActivity()) { success, user ->
            if (success && user != null) action?.invoke()
        }
    }

    /**
     * Saves to the topic already held in the topicId field. The title is the answer title or the
     * question, and the content is all answer chunks joined.
     */
    fun saveAnswerAsArticle() = lifecycleScope.launch {
        showLoading("")
        val title = searchViewModel.answerTitle.value
            ?: "$question"
        val answer = searchViewModel.answerChunks.joinToString("")
        val resp = SessionManager.apiService.addKnowledgeArticle(
            topicId,
            mapOf(
                "title" to title,
                "content" to answer
            )
        )
        if (!isActive) return@launch
        dismissLoading()
        if (resp.isCodeSuc()) {
            binding.ivChangeTopic.show()
            binding.ivAddTopic.hide()
            ToastUtils.showSuccess(StringIds.saveSuccess)
        } else {
            ToastUtils.show(resp.errMsg.ifEmpty { AndroidUtils.getString(StringRes.requestFailed) })
        }
    }

    fun getOnSourceClick(): ((String) -> Unit)? = onSourceClick

    fun setOnSourceClick(listener: ((String) -> Unit)?) {
        onSourceClick = listener
    }

    fun getHasLinks(): Boolean = hasLinks

    fun setHasLinks(value: Boolean) {
        hasLinks = value
    }

    /**
     * When the dictionary result has data with pinyin, the syllables are joined with no separator
     * and followed by a blank line. For example, ["ni", "hao"] gives "nihao\n\n" above the answer.
     */
    fun setMarkdown(str: String) {
        // Dictionary results put their pinyin above the answer
        var pinyin = ""
        searchViewModel.dictResult.dataOrNull()?.let {
            val dictData = it.data as DictData?
            pinyin = ""
            if (!dictData?.pinyin.isNullOrEmpty()) {
                pinyin += dictData?.pinyin?.joinToString("") + "\n\n"
            }
        }
        binding.apply {
            tvSourceInfo.setMarkdown(
                "$pinyin$str",
                searchViewModel.isAppendEnd.value ?: false,
                false
            )
        }
    }

    /**
     * Without a topic, the picker opens in mode 1 or 0 according to knowledgeFlag; the chosen
     * entry's root id is stored before the article is added. With a topic, the answer is saved
     * straight into it.
     */
    fun setAnswerFlag(flag: Boolean) {
        if (topicId.isEmpty()) {
            KnowledgeListDialog.show(
                parentFragmentManager,
                mode = if (searchViewModel.knowledgeFlag) 1 else 0
            ) { selected ->
                searchViewModel.updateDirRootId(selected.dirRootId)
                // 向当前知识库添加
                addArticleToTopic(selected.id)
            }
        } else {
            saveAnswerAsArticle()
        }
    }

    fun isQuestionSent(): Boolean = isQuestionSent

    fun setQuestionSent(value: Boolean) {
        isQuestionSent = value
    }

    fun setExpanded(value: Boolean) {
        expanded = value
    }

    /**
     * The reference list and back button have the opposite visibility to the markdown, link count
     * and title.
     */
    fun applyExpandedState() {
        binding.apply {
            recyclerView.setVisible(expanded)
            ivBack.setVisible(expanded)
            clMarkdown.setVisible(!expanded)
            tvLinkNum.setVisible(!expanded)
            tvTitle.setVisible(!expanded)
        }
    }

    /**
     * The link is resolved against the current references, and only results starting with "http"
     * are opened, which also covers https.
     */
    private fun openReference(url: String) {
        val refs = searchViewModel.references.value
        val real = searchViewModel.resolveReferenceUrl(url, refs.orEmpty())

        if (real.startsWith("http")) {
            activity?.let { host ->
                WebViewActivity.start(
                    host,
                    real,
                    searchViewModel.sessionId
                )
            }
        }
    }

    /**
     * WebView links always go through as index 0, so they are tracked as paragraph references.
     */
    private fun handleUrl(url: String) {
        openReferenceItem(url, 0)
    }

    private fun openReferenceItem(url: String, index: Int) {
        if (url.startsWith("reference://")) {
            val currentIndex = url.replace("reference://", "").toIntOrNull() ?: return
            val list = searchViewModel.references.value ?: return
            val toOpen = list.getOrNull(currentIndex) ?: return
            if (toOpen.isPdf) {
                if (index == 0) {
                    searchViewModel.referenceSource = "answer"
                }
                openPdfReference(toOpen)
                return
            }
            // Falls back to the list position when the display has no refer_id; only referenceItem
            // is read afterwards.
            val item = SearchParams.ReferenceItemWithIndex(toOpen, toOpen.display?.refer_id ?: currentIndex)
            activity ?: return

            // 事件上报
            val trackParams = hashMapOf(
                "sessionId" to searchViewModel.sessionId,
                "index" to toOpen.index
            )
            if (searchViewModel.engineType == "scholar") {
                when (index) {
                    0 -> EventTracker.track("SearchDetail-clickParagraphReference", trackParams)
                    1 -> EventTracker.track("SearchDetail-clickTableReference", trackParams)
                    2 -> EventTracker.track("SearchDetail-clickScholarReference", trackParams)
                }
                activity?.let { host ->
                    WebViewActivity.start(
                        host,
                        item.referenceItem.link.orEmpty(),
                        searchViewModel.sessionId
                    )
                }
                return
            }
            // 播客特殊处理
            if (searchViewModel.engineType == "podcast") {
                if (index == 0) {
                    EventTracker.track("SearchDetail-clickParagraphPodcastReference", trackParams)
                } else {
                    EventTracker.track("SearchDetail-clickTableReference", trackParams)
                }
                activity?.let { host ->
                    WebViewActivity.start(
                        host,
                        item.referenceItem.episode_url,
                        searchViewModel.sessionId
                    )
                }
                return
            }
            when (index) {
                0 -> EventTracker.track("SearchDetail-clickParagraphReference", trackParams)
                1 -> EventTracker.track("SearchDetail-clickTableReference", trackParams)
                2 -> EventTracker.track("SearchDetail-clickScholarReference", trackParams)
            }
            activity?.let { host ->
                WebViewActivity.start(
                    host,
                    item.referenceItem.link.orEmpty(),
                    searchViewModel.sessionId
                )
            }
            return
        }
        // Any other valid URL opens in the in-app browser with an empty session id.
        if (url.isUrl()) {
            val host = context ?: return
            WebViewActivity.start(host, url, "")
        }
    }

    inner class MarkdownJsBridge {
        @JavascriptInterface
        fun jumpVideoPage(value: String?) {

            // context is null once the fragment is detached, and then nothing is opened.
            val context = context
            if (context != null && value?.isNotEmpty() == true) {
                WebViewActivity.start(
                    context,
                    value,
                    searchViewModel.articleId,
                )
            }
        }

        /**
         * Malformed JSON is swallowed by runCatching and leaves data null, which ends the call.
         * Only "onCodeRunClick" is handled: its value is itself JSON for ExecCodeH5Param, and the
         * result returns through execCodeFlow.
         */
        @JavascriptInterface
        fun postMessage(json: String) {
            LogUtil.debug("MarkdownHandler $json")
            var data: BaseH5Param? = null

            kotlin.runCatching {
                data = gson.fromJson(json, BaseH5Param::class.java)
            }
            if (data == null) {
                return
            }
            if (data?.type == "onCodeRunClick") {
                val d = data?.value
                val execCodeParam = gson.fromJson(
                    d,
                    ExecCodeH5Param::class.java
                )
                lifecycleScope.launch { searchViewModel.execCode(execCodeParam) }
            }
        }
    }
}
