/*
 * Shows one summary slide's question and its answer as markdown in a WebView. The answer is either
 * reused from the activity-shared MainViewModel.summarySlides list or fetched by publishing the
 * slide's question to a fragment-scoped SearchChatViewModel and collecting the streamed reply.
 * Each non-empty answer goes through renderAnswer, which stores a copy back on the slide and
 * pushes markdown to the page. The page calls back through the bridge registered as
 * "markdownHandler" and through intercepted link loads. Both resolve citations against the current
 * searchMsg and open web pages or PDFs, or run code.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.dalrarix.common.model.BaseH5Param
import com.dalrarix.common.model.Search
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.startWithHttp
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.databinding.FragmentSummaryQaBinding
import com.dalrarix.main.ui.activity.SearchChatActivity
import com.dalrarix.main.ui.activity.WebViewActivity
import com.dalrarix.main.utils.MarkdownCss
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.main.viewmodel.SearchChatViewModel
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.main.viewmodel.execCode
import com.dalrarix.network.bean.SearchMessage
import com.dalrarix.network.bean.VoiceStreamResp
import com.dalrarix.network.bean.Content
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.ExecCodeH5Param
import com.dalrarix.network.params.SearchParams

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import log.LogUtil

import org.json.JSONObject

/**
 * One instance per slide, chosen by the "index" argument.
 */
class SummaryQaFragment : BaseBindingFragment<FragmentSummaryQaBinding>() {

    private val gson: Gson by lazy { Gson() }
    /**
     * Scoped to this fragment, so each slide keeps its own chat state, while the search and talk
     * view models below are scoped to the activity and shared by every slide.
     */
    private val chatViewModel: SearchChatViewModel by lazy { ViewModelProvider(this).get(SearchChatViewModel::class.java) }
    private val searchViewModel: SearchViewModel by lazy { ViewModelProvider(requireActivity()).get(SearchViewModel::class.java) }
    private val talkViewModel: MainViewModel by lazy { ViewModelProvider(requireActivity()).get(MainViewModel::class.java) }

    private var question: String = ""

    private var voiceSessionId: String = ""
    private var itemIndex: Int = 0
    /**
     * Readable from outside but assigned only in initView, from summarySlides at itemIndex.
     */
    var slideData: VoiceStreamResp.SummaryQaSlideData? = null
        private set

    /**
     * initView uses whether this is set to choose which search-from label it passes to
     * SearchQuotaManager.
     */
    private var onCloseCallback: (() -> Unit)? = null

    /**
     * Holds the message whose citations reference clicks resolve against. It is set from the
     * cached slide answer, from each error-channel emission, or by sendQuestion to the new reply
     * placeholder. Kotlin throws if it is read before any of these.
     */
    lateinit var searchMsg: SearchMessage

    // Only the first question emitted by the chat view model is sent automatically.
    private var autoSend = true

    fun getOnCloseCallbackValue(): (() -> Unit)? = onCloseCallback

    override fun onViewReady() {}

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Defaults to 0 when there are no arguments or no "index" key, and is used to index
        // summarySlides, so it must be within that list's bounds.
        itemIndex = arguments?.getInt("index", 0) ?: 0
        chatViewModel.currentIndex = itemIndex
        slideData = talkViewModel.summarySlides[itemIndex]
        question = slideData?.question.toString()
        voiceSessionId = slideData?.voiceSessionId.toString()
        val binding = this.binding ?: return
        // Continues this slide's conversation in a full chat screen, using the cached message's
        // conversationId and parentId, or empty strings when no message is cached.
        binding.tvExpandTalk.setThrottledClick {
            val currentActivity = requireActivity()
            val chat = Search.Chat().apply {
                title = "展开讲讲"
                conversationId = slideData?.searchMsg?.conversationId ?: ""
                parentId = slideData?.searchMsg?.parentId ?: ""
            }
            SearchChatActivity.start(currentActivity, chat)
        }
        chatViewModel.appendMessage.onEach {
            if (autoSend) {
                sendQuestion(it)
                autoSend = false
            }
        }.launchIn(lifecycleScope)
        // Every emission replaces searchMsg, even one with an empty answer. Only non-empty answers
        // hide the shimmer and re-render, so a streamed answer is redrawn on each update.
        chatViewModel.generateErrorChannelOf.onEach { message ->
            searchMsg = message
            if (searchMsg.answer.isNotEmpty()) {
                binding.shimmerLayoutInfo.hide()
                binding.tvExpandTalk.show()
                renderAnswer(searchMsg)
            }
        }.launchIn(lifecycleScope)

        // The page receives the configured code languages as JSON. Any null along upgradeConfig,
        // extraParam or runCode gives the literal "[]".
        val runCode = AppGlobals.viewModelStore[AppViewModel::class.java].upgradeConfig?.extraParam?.runCode
        val languages =  if (runCode == null) {
            "[]"
        } else {
            selectGson(true).toJson(runCode.languages)
        }

        binding.tvSourceInfo.setOptions(
            mapOf(
                "CODE_LANGUAGES" to languages,
                "isAppendEnd" to "true",
                "isNewSearch" to "true",
                "isNeedListenBtn" to "false",
            )
        )
        binding.tvSourceInfo.settings.apply {
            // Uses cached resources whenever present, even if expired, and goes to the network
            // only for uncached ones.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
        binding.tvSourceInfo.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // Returning null lets the WebView load every resource itself.
                return null
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                request?.let {
                    val url = it.url.toString()
                    handleReferenceLink(url)
                }
                // Returning true for every request keeps the WebView on the rendered markdown.
                // Clicked URLs are routed to handleReferenceLink instead, and a null request does
                // nothing.
                return true
            }
        }
        // The page calls the bridge methods from a WebView background thread, which is why the
        // bridge posts its view work back to the WebView.
        binding.tvSourceInfo.addJavascriptInterface(MarkdownJsBridge(), "markdownHandler")

        lifecycleScope.launch {
            if (this@SummaryQaFragment.getOnCloseCallbackValue() != null) {
                SearchQuotaManager.setSearchFrom("SearchInfoExplain")
            } else {
                SearchQuotaManager.setSearchFrom("PdfExplain")
            }
        }
        binding.tvSourceInfo.setCss(MarkdownCss(fontSize = 14))
        // A slide that already holds a non-empty answer is rendered straight away without a new
        // request. Otherwise the question is published as a fresh chat and the shimmer stays up
        // until the first non-empty answer arrives.
        if (slideData?.searchMsg != null && slideData?.searchMsg?.answer?.isNotEmpty() == true) {
            searchMsg = slideData!!.searchMsg!!
            renderAnswer(searchMsg)
            binding.shimmerLayoutInfo.hide()
            binding.tvExpandTalk.show()
        } else {
            // Reset so the published chat does not attach to an earlier parent message.
            chatViewModel.parentMessageId = null
            chatViewModel.publishChat(
                Search.Chat(
                    title = question,
                    parentId = "",
                    mode = "detail",
                    engineType = "fast",
                    languageStyle = "正常",
                    sourceDataId = voiceSessionId,
                    voiceAnswerStyle = AppPreferences.voiceAnswerStyle,
                    voiceAnswerLang = AppPreferences.voiceAnswerLang,
                )
            )
            binding.shimmerLayoutInfo.show()
        }
    }

    /**
     * Returns without sending once the view is gone. It builds a USER message whose text is the
     * JSON of currentChat.genTitle() and an empty ASSISTANT placeholder with the same engineType,
     * mode and filter. The placeholder becomes searchMsg, so reference clicks resolve against the
     * reply being streamed. An empty conversationId leaves the current chat's conversation
     * unchanged.
     */
    private fun sendQuestion(question: String, conversationId: String = "") {
        if (binding == null) return
        val sendMsg = SearchMessage(
            role = "USER", content = Content(
                text = selectGson(true).toJson(chatViewModel.currentChat.genTitle()), stages = null,
            ), engineType = chatViewModel.currentChat.engineType,
            mode = chatViewModel.currentChat.mode,
            filter = chatViewModel.currentChat.filter,
        )
        val replyMsg = SearchMessage(
            role = "ASSISTANT",
            engineType = chatViewModel.currentChat.engineType,
            mode = chatViewModel.currentChat.mode,
            filter = chatViewModel.currentChat.filter,
            outputHtml = chatViewModel.currentChat.beautifyOutput,
        )
        // The placeholder carries the user's text as its title, or an empty string when that text
        // is null.
        replyMsg.title = sendMsg.content?.text ?: ""
        searchMsg = replyMsg
        chatViewModel.addMessage(searchMsg)

        // startChat threads the request under the current chat's conversation.
        if (conversationId.isNotEmpty()) chatViewModel.currentChat.conversationId = conversationId
        chatViewModel.startChat(question, searchMsg, sendMsg,
        )
    }

    /**
     * Empty answers are ignored. Storing a copy in the shared slide list lets a later fragment for
     * the same index take the cached path in initView. The second setMarkdown argument is true
     * only when isAnswerEnd is true, with null treated as false.
     */
    fun renderAnswer(message: SearchMessage) {
        LogUtil.debug("Loading markdown for index=${itemIndex} answer isEmpty:${message.answer.isEmpty()}")
        if (message.answer.isNotEmpty()) {
            talkViewModel.summarySlides[itemIndex].searchMsg = message.copy()
            binding?.tvSourceInfo?.setMarkdown(searchViewModel.toMarkdown(message.answer, message.citation, isPart = true), message.isAnswerEnd == true, false)
        }
    }

    private fun handleReferenceLink(link: String) {
        // Links clicked in the page are always handled as paragraph clicks (from = 0).
        handleReferenceClick(link, 0)
    }

    private fun handleReferenceClick(ref: String, from: Int) {
        // 点击了序号
        if (ref.contains("reference://")) {
            val replaced = ref.replace("reference://", "")
            replaced.toIntOrNull()?.let { refIndex ->
                searchMsg.citation?.get(refIndex)?.let { referenceItem ->
                    if (referenceItem.isPdf) {
                        if (from == 0) {
                            SearchQuotaManager.setOsVersion("answer")
                        }
                        openPdf(referenceItem)
                        return
                    }
                    val referenceItemWithIndex = SearchParams.ReferenceItemWithIndex(
                        referenceItem,
                        referenceItem.display?.refer_id ?: refIndex
                    )
                    // Once the fragment is detached, nothing is tracked or opened.
                    activity?.let {
                        val paramsMap = hashMapOf(
                            "sessionId" to searchViewModel.currentTopic,
                            "index" to referenceItem.index
                        )
                        if (searchViewModel.searchType == "scholar") {
                            when (from) {
                                0 -> EventTracker.track(
                                    "SearchDetail-clickParagraphReference",
                                    paramsMap
                                )

                                1 -> EventTracker.track(
                                    "SearchDetail-clickTableReference",
                                    paramsMap
                                )

                                2 -> EventTracker.track(
                                    "SearchDetail-clickScholarReference",
                                    paramsMap
                                )
                            }
                            WebViewActivity.start(
                                it,
                                referenceItemWithIndex.referenceItem.link ?: "",
                                searchViewModel.currentTopic
                            )
                            return
                        }
                        if (searchViewModel.searchType == "podcast") {
                            // For podcasts, every from value other than 0 is recorded as a table
                            // click.
                            if (from == 0) {
                                EventTracker.track(
                                    "SearchDetail-clickParagraphPodcastReference",
                                    paramsMap
                                )
                            } else {
                                EventTracker.track(
                                    "SearchDetail-clickTableReference",
                                    paramsMap
                                )
                            }
                            WebViewActivity.start(
                                it,
                                referenceItemWithIndex.referenceItem.episode_url,
                                searchViewModel.currentTopic
                            )
                            return
                        }

                        when (from) {
                            0 -> EventTracker.track(
                                "SearchDetail-clickParagraphReference",
                                paramsMap
                            )

                            1 -> EventTracker.track(
                                "SearchDetail-clickTableReference",
                                paramsMap
                            )

                            2 -> EventTracker.track(
                                "SearchDetail-clickScholarReference",
                                paramsMap
                            )
                        }
                        WebViewActivity.start(
                            it,
                            referenceItemWithIndex.referenceItem.link ?: "",
                            searchViewModel.currentTopic
                        )
                    }
                }
            }
        } else if (ref.startWithHttp()) {
            val context = this.context ?: return
            WebViewActivity.start(context, ref, sessionId = "")
        }
    }

    /**
     * Rewrites the URL against the current reference list and opens it only when the result starts
     * with "http" and the fragment is attached.
     */
    private fun openUrl(url: String) {
        val realUrl = searchViewModel.applyReferenceLinks(url, searchViewModel.referenceListState.value)
        if (realUrl.startsWith("http") && activity != null) {
            WebViewActivity.start(requireActivity(), realUrl, searchViewModel.currentTopic)
        }
    }

    inner class MarkdownJsBridge {
        @JavascriptInterface
        fun postMessage(json: String) {
            LogUtil.debug("MarkdownHandler $json")
            // Malformed JSON is caught and the message dropped, so bad input from the page cannot
            // crash the bridge call.
            val message = try{gson.fromJson(json, BaseH5Param::class.java)} catch(t: Throwable) {null}
            message ?: return
            when (message.type) {
                "onCodeRunClick" -> {
                    val params = gson.fromJson(message.value, ExecCodeH5Param::class.java)
                    // The page's value is parsed as ExecCodeH5Param and executed on the fragment's
                    // lifecycle scope.
                    lifecycleScope.launch { searchViewModel.execCode(params!!) }
                }

                "onReferenceClick" -> {
                    // The value is JSON carrying an "index". A missing index becomes -1, which
                    // getOrNull turns into no action. Unlike link clicks, this path opens the
                    // citation's url through openUrl.
                    val valueJson = JSONObject(message.value)
                    val citationId = valueJson.optInt("index", -1)
                    searchMsg.citation?.getOrNull(citationId)?.let {
                        openUrl(it.url)
                    }
                }

                "onContentRender" -> {
                    // Posted because evaluateJavascript must run on the UI thread. binding is read
                    // again inside the post, so a destroyed view skips the call.
                    binding?.tvSourceInfo?.post { binding?.tvSourceInfo?.evaluateJavascript("fillExplain([])", null) }
                }

                "onWindowSizeChange" -> {
                    binding?.tvSourceInfo?.post { binding?.tvSourceInfo?.evaluateJavascript("fillExplain([])", null) }
                }

                "onPageLoaded" -> {
                    binding?.tvSourceInfo?.post {
                        // The tag marks the page as loaded. Re-rendering the current searchMsg
                        // shows an answer that arrived before the page was ready.
                        binding?.tvSourceInfo?.setTag(true)
                        renderAnswer(this@SummaryQaFragment.searchMsg)
                    }
                }
            }
        }

        @JavascriptInterface
        fun jumpVideoPage(url: String?) {
            val context = this@SummaryQaFragment.context ?: return
            // A null or empty URL, or a detached fragment, is ignored. The video page opens with
            // the last query as its session.
            if (url.isNullOrEmpty()) return
            WebViewActivity.start(context, url, searchViewModel.lastQuery)
        }
    }

    fun openPdf(referenceItem: SearchParams.ReferenceItem) {
        val activity = activity ?: return
        // Does nothing once the fragment has no activity. The topic title is passed along with the
        // citation.
        PdfLauncher.openReferencePdf(activity, searchViewModel.topicTitle, referenceItem)
    }
}
