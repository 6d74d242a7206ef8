/*
 * Holds the shared state of the main screens (search, history, bookshelf, captcha login, voice
 * interview, streamed summaries and ad-channel reporting) and exposes it as LiveData, SharedFlow,
 * StateFlow and Channels for fragments to observe. Most network methods call launchUI with an
 * error callback and a suspending body. Many of those callbacks show a toast unless the code is
 * 1000, the message is a cancelled-job message or contains "app.example", and then post null so
 * observers can tell a failure from a result. Two streaming sessions, summary and interview
 * report, add text chunks to thread-safe lists and signal each new chunk on a flow. Many plain
 * vars carry context between screens, so the screen that writes one must do so before the screen
 * that reads it opens.
 */
package com.dalrarix.main.viewmodel

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dalrarix.common.model.Search
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.BaseViewModel
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.MainRepository
import com.dalrarix.main.ui.fragment.WorkflowCatalogFragment
import com.dalrarix.main.utils.SdkInitializer
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.network.base.StreamApi
import com.dalrarix.network.bean.VoiceStreamResp
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.model.BookshelfResp
import com.dalrarix.network.model.CaptchaCheckResult
import com.dalrarix.network.model.CaptchaGetResult
import com.dalrarix.network.model.CustomDataItem
import com.dalrarix.network.model.DemoData
import com.dalrarix.network.model.LoginResponse
import com.dalrarix.network.model.StreamResponse
import com.dalrarix.network.params.CaptchaCheckParams
import com.dalrarix.network.params.CaptchaGetParams
import com.dalrarix.network.params.CaptchaVerifyParams
import com.dalrarix.network.params.ProductionData
import com.dalrarix.network.params.ReWriteQuestionReq
import com.dalrarix.network.params.SearchParams
import app.lifecycle.ScreenUtils
import errors.ErrorMapper
import errors.ApiException
import app.session.SessionManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import log.LogUtil
import org.json.JSONException
import org.json.JSONObject
import toast.ToastUtils
import java.util.concurrent.CopyOnWriteArrayList
import androidx.lifecycle.ViewModel
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.params.QuestionnaireReq
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Network methods pass launchUI an error callback that takes a code and a message, then a
 * suspending body. Those bodies assign LiveData.value, which Android allows only on the main
 * thread, so they rely on launchUI running them there. Flows built with MutableSharedFlow() and no
 * replay drop any value emitted while nothing collects, so a collector has to be active before the
 * matching method is called.
 */
class MainViewModel : BaseViewModel() {
    var currentPosition = 0
    var sharedSearchId: String? = null
    var autoSearch = false
    var researchEnabled: Boolean? = null
    var selectedEngine: String? = null
    var tabIndex = 0
    var showKeyboard = false
    var searchFinished = false
    var extraParams: HashMap<String, String>? = null
    var imgInfo: String? = null
    var imgId: String? = null
    var imgIds: List<String>? = null
    var imgCategory: String? = null
    var topic: Search.Topic? = null
    var bundle: Bundle? = null
    var resultCount = 0
    var pageCount = 0
    var isFaceDetail = false
    /**
     * Kotlin stores the initial false straight into the backing field without calling the setter.
     * This matters because canEditQaSource is declared further down and is not yet initialized
     * when this initializer runs. Every later assignment, including the one in searchByHistory,
     * goes through the setter and emits.
     */
    var canEditQaFlag = false
        set(value) {
            field = value
            // tryEmit does not suspend, so the setter can run from ordinary code. With replay 1, a
            // collector of canEditQa() that subscribes later still receives the most recent value.
            canEditQaSource.tryEmit(value)
        }
    var customData1: CustomDataItem? = null
    var customData2: CustomDataItem? = null
    var customData3: CustomDataItem? = null
    var isReady = false
    var imgFromParent = false
    /**
     * These are the open streaming connections. startSummary and startInterViewSummary close the
     * previous one before replacing it, and onCleared closes both.
     */
    private var summaryApi: StreamApi? = null
    private var interviewApi: StreamApi? = null
    var unfinishedFlag = false

    /**
     * These LiveData holders are vars. Assigning a new instance to one cuts off every observer
     * still attached to the old instance, so observers should be registered only after any such
     * reassignment.
     */
    var pageIndexLive = MutableLiveData<Int>()
    var countLive = MutableLiveData<Int>()
    var pageSizeLive = MutableLiveData<Int>()
    var loadCountLive = MutableLiveData<Int>()
    var pendingCountLive = MutableLiveData<Int>()
    var scrollLive = MutableLiveData<Int>()
    var tabChangeLive = MutableLiveData<Int>()
    var playStateLive = MutableLiveData<Int>()
    var fontSizeLive = MutableLiveData<Int>()
    var layoutModeLive = MutableLiveData<Int>()
    var uploadProgressLive = MutableLiveData<Int>()
    var selectCountLive = MutableLiveData<Int>()
    private var refreshStateLive = MutableLiveData<Int>()
    /**
     * This flow has no replay, so only collectors already active when a value is emitted receive
     * it.
     */
    val scrollToFlow = MutableSharedFlow<Int>()
    val detailTab = MutableLiveData<String>()
    var shareUrl = ""
    var detailMode = "detail"
    /**
     * These values, and the preference-based defaults below, are read from AppPreferences once
     * when the view model is built. Later changes to the preferences do not reach them.
     */
    var switchState = AppPreferences.isKeyFloatingSwitch
    var defaultScope = AppPreferences.getDefaultScope()
    var queryFlow = MutableLiveData<String>()
    var pageMode = "detail"
    var hintText = ""
    val historyIds = ArrayList<String>()
    var pageTitle = ""
    // 任一发射都关闭导图/大纲页上打开的来源弹窗
    val searchMode = MutableSharedFlow<Int>()
    var requestHeaders: Map<String, String> = emptyMap()
    var languageDomain = "all"
    // 首页设置弹窗（会话内模式）编辑的搜索设置，初值取自偏好
    var mode = AppPreferences.mode
    var thinkMode = AppPreferences.thinkMode
    var languageStyle = AppPreferences.languageStyle
    var language = AppPreferences.language
    /**
     * searchType and engineType start from the same preference but are separate fields after that.
     * Changing one through setEngineType leaves the other unchanged.
     */
    var searchType = AppPreferences.engineType
    /**
     * The setter is renamed on the JVM because the setEngineType(value: String) method further
     * down would otherwise have the same JVM signature as this property's generated setter.
     */
    @set:JvmName("engineTypeValue")
    var engineType = AppPreferences.engineType
    var isImageMode = false
    var beautifyOutput = AppPreferences.beautifyOutput
    /** 搜索对话页发送弹窗里最后输入的文字 */
    var lastText = ""
    /** 学术搜索的数据源，默认全部 */
    var scholarSource = "all"
    var groupId = ""
    var searchId = ""
    var searchQuery = ""
    var relatedQuestions: List<String> = emptyList()
    var recommendQuestions: List<String> = emptyList()
    var researchSteps: List<SearchParams.StrongResearchStep> = ArrayList()
    val consoleMsgLive = MutableLiveData<String>()
    val catalogLive = MutableLiveData<WorkflowCatalogFragment.HtmlItem>()
    var modeLocation = ""
    val loadingLive = MutableLiveData<Boolean>()
    val errCodeLive = MutableLiveData<Int>()
    var searchTextLive = MutableLiveData<String>()
    var voiceTextLive = MutableLiveData<String>()
    var voiceStateLive = MutableLiveData<Boolean>()
    var firstLoad = true
    private var canLoadMore = true

    /**
     * The repository is created on first use, so a view model that never makes a request never
     * builds one.
     */
    val mainRepo: MainRepository by lazy { MainRepository() }
    val demoDataLive = MutableLiveData<DemoData>()
    val selectedTextLive = MutableLiveData<String>()
    val researchUseLive = MutableLiveData<SearchParams.ResearchUseData>()
    private val researchUseDataLive = MutableLiveData<SearchParams.ResearchUseData>()
    val refreshLive = MutableLiveData<Boolean>()
    var lastStatus = ""
    var inputTextLive = MutableLiveData<String>()
    @Volatile
    var isFirstSearch = true
    val showLoadingLive = MutableLiveData<Boolean>()
    val showGuideLive = MutableLiveData<Boolean>()
    val stopLive = MutableLiveData<Boolean>()
    val referenceCountLive = MutableLiveData<Int>()
    val referenceListLive = MutableLiveData<List<SearchParams.ReferenceItem>>()
    val mindMapLive = MutableLiveData<String>()
    var mindMapId = ""
    private val extensionDataLive = MutableLiveData<SearchParams.ExtensionData>()
    val historyLists = MutableLiveData<List<SearchParams.HistoryContent>>()
    val deleteFlag = MutableLiveData<Boolean>()
    val clearLive = MutableLiveData<Boolean>()
    val searchDataLive = MutableLiveData<SearchParams.SearchData>()
    val searchResultLive = MutableLiveData<SearchParams.SearchData>()
    val searchEmptyLive = MutableLiveData<Boolean>()
    val summaryTextLive = MutableLiveData<String>()
    var historyTitle = ""
    var historyContent = ""
    /**
     * With replay 1, a collector that subscribes after getShareKet finishes still receives the
     * last key.
     */
    var shareKeyFlow = MutableSharedFlow<String>(replay = 1)
    var shareTitle = ""
    val shareText = MutableLiveData<String?>()

    /* 录音问答：转写会话 id、面试 id，及累积的回答与面试官文本 */
    private var voiceSessionId = ""
    private var voiceInterviewId = ""
    private val voiceAnswer = StringBuilder()
    private val voiceSystemText = StringBuilder()

    /**
     * The voice session id is only stored and returned here; the shown methods do not use it in
     * any request.
     */
    fun getSessionId(): String = voiceSessionId

    fun setSessionId(sessionId: String) {
        voiceSessionId = sessionId
    }

    fun setInterviewId(interviewId: String) {
        voiceInterviewId = interviewId
    }

    /** The transcript so far: the answers appended in order. */
    fun getVoiceText(): String = voiceAnswer.toString()

    /** The recording the interview report is written for: the interview's. */
    fun getRecordId(): String = voiceInterviewId

    /** The interview report of recordId's text, streamed from its /api/vtt session. */
    fun requestInterviewAnalysis(recordId: String, text: String) = startInterViewSummary(text, "/api/vtt/$recordId")

    /**
     * Answers are appended without a separator. For example, appending "Hi " and then "there"
     * makes getVoiceText() return "Hi there".
     */
    fun appendAnswer(text: String) {
        voiceAnswer.append(text)
    }

    /**
     * This text builds up separately from the answer builder, so getVoiceText() never includes it.
     */
    fun appendSystemText(text: String) {
        voiceSystemText.append(text)
    }
    var shareLink = ""
    private var searchList = ArrayList<SearchParams.SearchListItem>()
    val captchaGetLive = MutableLiveData<CaptchaGetResult>()
    val captchaCheckLive = MutableLiveData<CaptchaCheckResult>()
    val loginResultLive = MutableLiveData<LoginResponse>()
    val vipLive = MutableLiveData<Boolean>()
    val loginStateLive = MutableLiveData<Boolean>()
    val tipsLive = MutableLiveData<String>()
    var captchaHint = ""
    var summaryFlag = MutableLiveData<Boolean>()
    var realIpLive = MutableLiveData<String>()
    var searchCountLive = MutableLiveData<Int>()
    var dialogShowLive = MutableLiveData<Boolean>()
    val officialWebsiteLive = MutableLiveData<SearchParams.OfficialWebsite>()
    val itemCheckFlow = MutableSharedFlow<Pair<Int, Boolean>>()
    var customUriFlow = MutableSharedFlow<Uri>(replay = 1)
    val collectResultFlow = MutableSharedFlow<Pair<Boolean, String>>()
    /**
     * With replay 1, a bookshelf page opened after a query still receives the last (type,
     * response) pair. bookshelfFlow below is this same instance, so both names share one replay
     * cache.
     */
    private val bookshelfSource = MutableSharedFlow<Pair<String?, BookshelfResp?>>(replay = 1)
    val scrollIndexFlow = MutableSharedFlow<Int>()
    val referenceIndexFlow = MutableSharedFlow<Pair<Int, SearchParams.ReferenceIndexInfo>>()
    val copyTextFlow = MutableSharedFlow<String>()
    val bookshelfFlow: MutableSharedFlow<Pair<String?, BookshelfResp?>> = bookshelfSource
    val reWriteQuestionFlow = MutableSharedFlow<ReWriteQuestionReq>()
    val reWriteErrorFlow = MutableSharedFlow<String>()

    /** 改写结果：成功为改写后的问题（可能带问卷），失败为 null */
    val reWriteResultFlow: Flow<ReWriteQuestionReq?> = merge(reWriteQuestionFlow, reWriteErrorFlow.map { null })
    /**
     * receiveAsFlow gives each value to only one collector, unlike the SharedFlows above. The
     * buffered channel lets a sender hand over values without suspending until the library-default
     * buffer fills.
     */
    val voiceChannel = Channel<String>(Channel.BUFFERED)
    val voiceFlow: Flow<String> = voiceChannel.receiveAsFlow()
    val textChannel = Channel<String>(Channel.BUFFERED)
    val textFlow: Flow<String> = textChannel.receiveAsFlow()
    var lastQuery = ""

    // 思维导图/大纲页：SearchChatActivity 打开前写入当前消息的导图、来源和 id，
    // MarkDownFragment/MindFragment 读取（lastQuery 即导图内容）
    fun setMindMapping(content: String) {
        // This call must happen before MarkDownFragment or MindFragment opens, because those read
        // the content through getContent().
        lastQuery = content
    }

    fun getContent(): String = lastQuery

    /** 当前消息的来源链接（JSON） */
    var captchaResultFlow = ""

    /**
     * The source list JSON is stored in captchaResultFlow, the same field that the "source links"
     * comment above describes.
     */
    fun setSourceList(sourceList: String) {
        captchaResultFlow = sourceList
    }

    /** 当前消息的 id（导图页的 resultId） */
    var messageId = ""
        /**
         * The private setter means that only setMessageId changes this value from outside the
         * class.
         */
        private set

    fun setMessageId(id: String) {
        messageId = id
    }

    /** 消息带新版引用（citation）时，导图页按 v2 处理 */
    fun isV2Enabled(): Boolean = !citedReferences.value.isNullOrEmpty()

    // 对话页（SearchChatActivity）：列表刷新事件、是否在对话页、发送按钮可用、追问的问题
    private val eventSource = MutableSharedFlow<Unit>()

    /**
     * This returns the private source typed as Flow, so callers can collect from it but cannot
     * emit into it.
     */
    fun getEventFlow(): Flow<Unit> = eventSource

    private var inSearchChat = false

    fun setInSearchChat(value: Boolean) {
        inSearchChat = value
    }

    private val enableSendSource = MutableSharedFlow<Boolean>()

    /**
     * This returns the mutable flow itself, so any caller can emit send-button states into it.
     */
    fun enableSendFlow(): MutableSharedFlow<Boolean> = enableSendSource

    private val questionSource = MutableSharedFlow<String?>()

    fun questionFlow(): MutableSharedFlow<String?> = questionSource
    var fileId = ""
    var fileName = ""
    var fileUrl = ""
    var searchTopicId = ""
    var searchTopicName = ""
    var folderId = ""
    var historyToken = ""
    /**
     * With replay 1, the last tab switch is replayed to a pager that starts collecting later.
     */
    var tabSwitchFlow = MutableSharedFlow<Int>(replay = 1)

    /** 首页 AI 入口已点击（点过后不再展示引导） */
    val aiEntryClicked = MutableLiveData<Boolean>()

    /** 从外部打开书架时带入的书 id */
    var bookId: String? = null
        /**
         * Outside code goes through setBookId, which accepts null to clear the value.
         */
        private set

    fun setBookId(id: String?) {
        bookId = id
    }
    val workFlowsLive = MutableLiveData<List<SearchParams.FlowItem>>()
    val recentWorkFlowsLive = MutableLiveData<List<SearchParams.SubItem>>()
    private val loginSource = MutableSharedFlow<Unit>()
    val loginFlow: SharedFlow<Unit> = loginSource
    val keyboardFlow = MutableSharedFlow<Boolean>()
    var voiceResultLive = MutableLiveData<String>()
    var voiceErrorLive = MutableLiveData<String>()
    val uploadingLive = MutableLiveData<Boolean>()
    var errorMsgLive = MutableLiveData<String>()
    val searchEventFlow = MutableSharedFlow<String>()
    /**
     * Every mode starts disabled; the key "" is a mode entry like the others.
     */
    var modeMap: Map<String, Boolean> = mapOf(
        "" to false,
        "pdf" to false,
        "scholar" to false,
        "podcast" to false,
        "image" to false
    )
    var flowId = ""
    var fileCountFlow = MutableSharedFlow<Int>()
    val shareResultFlow = MutableSharedFlow<Pair<Boolean, String>>()
    private val explainPlaySource = MutableSharedFlow<String>()
    val explainPlayFlow: SharedFlow<String> = explainPlaySource
    private val explainPauseSource = MutableSharedFlow<Any>()
    val explainPauseFlow: SharedFlow<Any> = explainPauseSource
    private val consoleSource = MutableSharedFlow<Int>()
    val consoleFlow: SharedFlow<Int> = consoleSource
    private val pptNotifySource = MutableSharedFlow<Boolean>()
    val pptNotifyFlow: SharedFlow<Boolean> = pptNotifySource
    private val topicVersionSource = MutableSharedFlow<Boolean>()
    val topicVersionFlow: SharedFlow<Boolean> = topicVersionSource
    private val playerUpdateSource = MutableSharedFlow<Any>()
    val playerPanelUpdateFlow: SharedFlow<Any> = playerUpdateSource
    // 追问/改写后要重新搜索的问题（深度思考问卷、改写结果）
    val playerUpdateFlow = MutableSharedFlow<String>()
    val historyRefreshFlow = MutableSharedFlow<Boolean>()
    var interviewTitle = ""
    var interviewTime = ""
    val selectedTitle = MutableLiveData<String>()
    var sourceTitle = ""
    var sourceUrl = ""
    var sourceType = ""
    var showPptLive = MutableLiveData<Boolean>()
    var questionList = ArrayList<String>()
    var searchDataList = ArrayList<SearchParams.SearchData>()
    var suggestionList: List<String> = ArrayList()
    var summaryQaList: List<VoiceStreamResp.SummaryQaSlideData> = ArrayList()
    var summaryLoadingLive = MutableLiveData<Boolean>()
    /**
     * A CopyOnWriteArrayList lets summaryApi() join the chunks while the stream callback is still
     * adding to the list. Each add copies the backing array, so the cost grows with the number of
     * chunks.
     */
    var summaryChunks = CopyOnWriteArrayList<String>()
    /** The text of the last search sent from a custom skill, once that search has started. */
    val summaryEndFlag = MutableLiveData<String>()

    /** The summary streamed so far (HTML), which the workflow catalog lists its steps from. */
    fun summaryApi(): String = summaryChunks.joinToString("")

    /** The catalog step the user picked last. */
    private var selectedStepId = ""
    fun setSelectedStepId(id: String) {
        selectedStepId = id
    }

    private val answerSource = MutableLiveData<String>()
    /** Text of the catalog step to show; the catalog selects and scrolls to it. */
    fun answerLive(): MutableLiveData<String> = answerSource

    private val explainSource = MutableLiveData<WorkflowCatalogFragment.HtmlItem>()
    /** The catalog step whose explanation is asked for. */
    fun explainSignal(): MutableLiveData<WorkflowCatalogFragment.HtmlItem> = explainSource
    /**
     * These are the interview report chunks written by runCatchingParse. startInterViewSummary
     * empties this list before every new stream.
     */
    var interviewChunks = CopyOnWriteArrayList<String>()
    val summaryUpdateFlow = MutableSharedFlow<Boolean>()
    val interviewUpdateFlow = MutableSharedFlow<Boolean>()
    val streamErrorFlow = MutableSharedFlow<Boolean>()
    /**
     * With replay 1, a screen that subscribes after getProductionList succeeds still receives the
     * last product list.
     */
    val productionFlow = MutableSharedFlow<ProductionData?>(replay = 1)

    var searchViewModel: SearchViewModel? = null
        set(value) {
            if (value != null && value.query.isNotEmpty()) {
                viewModelScope.launch { }
            }
            field = value
        }

    /**
     * The method returns demoDataLive right away, and the config arrives later. If the request
     * fails, the value is set to null whether or not a toast is shown. For example, a failure with
     * code 1000 shows no toast but still posts null.
     */
    fun getAppConfig(): LiveData<DemoData> {
        launchUI({ code, msg ->
            if (code != 1000 && !msg.equals("Job was cancelled") && msg != null && !msg.contains("app.example")) {
                ToastUtils.show(msg)
            }
            demoDataLive.value = null
        }) {
            val result = mainRepo.getAppConfig()
            demoDataLive.value = result
        }
        return demoDataLive
    }

    // Retries while the server returns an empty key, up to four times
    fun getShareKet(searchId: String, retryCount: Int = 0) {
        // Each retry calls this method again, which launches a new coroutine with retryCount
        // increased by one. Starting from 0, empty keys cause requests at counts 0 through 4, five
        // requests in all, and the empty key from the fifth request is emitted. A null data value
        // stops retrying at once and emits "". Failures emit nothing.
        launchUI({ _, _ -> }) {
            val baseResponse = mainRepo.getSuggestion(searchId)
            val data = baseResponse.data
            if (data != null && data.isEmpty() && retryCount < 4) {
                getShareKet(searchId, retryCount + 1)
            } else {
                shareKeyFlow.emit(baseResponse.data ?: "")
            }
        }
    }

    fun login() {
        viewModelScope.launch {
            // loginSignal() maps each of these emissions to true.
            loginSource.emit(Unit)
        }
    }

    /**
     * 展示/隐藏 ppt引导
     */
    fun showPptNotify(isShow: Boolean): Job {
        // The method returns the Job so a caller can wait for the emission or cancel it.
        return viewModelScope.launch {
            pptNotifySource.emit(isShow)
        }
    }

    fun onExplainPause(): Job {
        return viewModelScope.launch {
            explainPauseSource.emit(Any())
        }
    }

    fun onExplainPlay(queryId: String): Job {
        return viewModelScope.launch {
            explainPlaySource.emit(queryId)
        }
    }

    fun onPlayerPanelUpdate(): Job {
        return viewModelScope.launch {
            playerUpdateSource.emit(Any())
        }
    }

    fun switchTopicVersion(): Job {
        return viewModelScope.launch {
            // The preference is flipped first and then read again, so the value emitted is the one
            // just stored.
            AppPreferences.setIsNewVersionTopic(!AppPreferences.isNewVersionTopic)
            topicVersionSource.emit(AppPreferences.isNewVersionTopic)
        }
    }

    fun getProductionList() {
        // Only a successful response emits anything. Failures are neither toasted nor emitted, so
        // collectors keep the replayed previous list.
        launchUI({ _, _ -> }) {
            val baseResponse = SessionManager.apiService.getProducts()
            if (baseResponse.isSuc()) {
                productionFlow.emit(baseResponse.data)
            }
        }
    }

    // 清除搜索记录
    fun clearHistory() {
        // clearLive ends up in one of three states: true when errCode is 0, false for any other
        // errCode, and null when the call throws.
        launchUI({ code, msg ->
            if (code != 1000 && !msg.equals("Job was cancelled") && msg != null && !msg.contains("app.example")) {
                ToastUtils.show(msg)
            }
            clearLive.value = null
        }) {
            val baseResponse = mainRepo.clearHistory()
            clearLive.value = baseResponse.errCode == 0
        }
    }

    // 删除历史记录
    fun deleteHistory(searchId: String) {
        // deleteFlag follows the same three states as clearLive: true when errCode is 0, false for
        // any other errCode, and null on an exception.
        launchUI({ code, msg ->
            if (code != 1000 && !msg.equals("Job was cancelled") && msg != null && !msg.contains("app.example")) {
                ToastUtils.show(msg)
            }
            deleteFlag.value = null
        }) {
            val baseResponse = mainRepo.deleteHistory(searchId)
            deleteFlag.value = baseResponse.errCode == 0
        }
    }

    private fun txUpLog(eventType: String, oaid: String) {
        launchUI({ _, _ -> }) {
            // The report is sent only when the channel is exactly "tencent"; on any other channel
            // the coroutine does nothing.
            if (ScreenUtils.getChannel() == "tencent") {
                // 日志上报
                val response = mainRepo.uploadTxLog(eventType, oaid)
                LogUtil.debug(response.msg)
            }
        }
    }

    private fun biliUpLog(eventType: String, oaid: String) {
        launchUI({ _, _ -> }) {
            if (ScreenUtils.getChannel() == "bili") {
                // 日志上报
                val response = mainRepo.uploadBiliLog(eventType, oaid)
                LogUtil.debug(response.msg)
            }
        }
    }

    // 抖音上报
    fun dyUpLog(eventType: String, oaid: String, extroInfo: String?) {
        launchUI({ _, _ -> }) {
            // If ad reporting is disabled, the method returns before any request is made.
            if (!ScreenUtils.isAdReportEnabled()) {
                return@launchUI
            }
            val response = mainRepo.uploadLog(eventType, oaid, extroInfo)
            // When the main report fails, a channel-specific report is tried. The "bili" case goes
            // to biliUpLog, which checks the channel again before sending. Both the error message
            // and msg are logged in this case.
            if (response.errCode != 0) {
                // Fall back to the channel-specific report
                when (ScreenUtils.getChannel()) {
                    "" -> {
                        txUpLog(eventType, oaid)
                    }
                    "bili" -> {
                        // 哔哩哔哩
                        biliUpLog(eventType, oaid)
                    }
                }
                LogUtil.debug(response.errMsg)
            }
            LogUtil.debug(response.msg)
        }
    }

    fun queryBookshelf(
        pageIndex: Int,
        pageSize: Int = 999,
        key: String? = null,
        type: String? = null,
        parentId: String? = null
    ) {
        // This method uses viewModelScope directly instead of launchUI. Every path, success or
        // failure, emits exactly one pair tagged with the requested type, so a collector can match
        // each result to its tab.
        viewModelScope.launch {
            try {
                // Null filter arguments are sent as empty strings. The default page size of 999
                // asks for effectively everything in one page.
                val baseResponse = mainRepo.getBookshelf(pageIndex, pageSize, key.orEmpty(), type.orEmpty(), parentId.orEmpty())
                val data = baseResponse.data
                val code = baseResponse.errCode
                ErrorMapper.checkCode(code)
                // A response that is not successful, or that has no data, is emitted as a null
                // result instead of partial data.
                val result = if (!baseResponse.isSuc() || data == null) null else data
                bookshelfSource.emit(Pair(type, result))
            } catch (e: Throwable) {
                // Any Throwable, including one thrown by checkCode, ends up here. Only an
                // ApiException shows a toast, and in every case a (type, null) pair is emitted.
                when (e) {
                    is ApiException -> {
                        val message = e.msg
                        ToastUtils.show(message)
                    }
                }
                bookshelfSource.emit((Pair(type, null)))
            }
        }
    }

    fun getHistoryList(count: Int, key: String?) {
        launchUI({ code, msg ->
            if (code != 1000 && !msg.equals("Job was cancelled") && msg != null && !msg.contains("app.example")) {
                ToastUtils.show(msg)
            }
            historyLists.value = null
        }) {
            val baseResponse = mainRepo.searchHistory(count, key.orEmpty())
            // The response is treated as nullable, so a missing response posts null content, which
            // looks the same to observers as a failure.
            val result = baseResponse?.content
            historyLists.value = result
        }
    }

    fun searchByHistory() {
        launchUI({ code, msg ->
            if (code != 1000 && !msg.equals("Job was cancelled") && msg != null && !msg.contains("app.example")) {
                ToastUtils.show(msg)
            }
            // The failure message is compared against the exact text of an empty-list index error.
            // Only that message marks the search as having no results.
            if (msg == "Index 0 out of bounds for length 0") {
                searchEmptyLive.value = true
            }
            searchDataLive.value = null
        }) {
            // This request reads the searchId and historyToken fields, so callers must set both
            // before calling.
            val baseResponse = mainRepo.searchByHistory(searchId, historyToken)
            // A 404 posts its message and returns before searchDataLive is touched, so observers
            // of searchDataLive receive nothing for this call.
            if (baseResponse.errCode == 404) {
                errorMsgLive.value = baseResponse.errMsg
                return@launchUI
            }

            // A non-empty realIp takes priority: search data is cleared to null and only
            // realIpLive receives a value.
            if (baseResponse.realIp?.isNotEmpty() == true) {
                searchDataLive.value = null
                realIpLive.value = baseResponse.realIp ?: ""
            } else {
                groupId = baseResponse.data?.groupId ?: ""
                languageDomain = baseResponse.data?.languageDomain ?: "all"
                resultCount = baseResponse.data?.results?.size ?: 0
                searchDataLive.value = baseResponse.data
                imgInfo = baseResponse.data?.imgInfo ?: ""
                imgId = baseResponse.data?.imgId ?: ""
                imgIds = baseResponse.data?.metadata?.imgIds
                imgCategory = baseResponse.data?.imgCategory ?: ""
                // This assignment goes through the canEditQaFlag setter, which also emits the new
                // value on canEditQa().
                canEditQaFlag = baseResponse.data?.canEditQa == true
                // Topic fields are filled only for knowledge_base results. For other engine types
                // they keep whatever an earlier search left in them.
                if (baseResponse.data?.engineType == "knowledge_base") {
                    searchTopicId = baseResponse.data?.searchTopicId ?: ""
                    searchTopicName = baseResponse.data?.searchTopicName ?: ""
                    topic =
                        Search.Topic(baseResponse.data?.searchTopicId ?: "", baseResponse.data?.searchTopicName)
                }
            }
        }
    }

    fun question(questionParams: SearchParams.QuestionParams) {
        launchUI({ code, msg ->
            if (code != 1000 && !msg.equals("Job was cancelled") && msg != null && !msg.contains("app.example")) {
                ToastUtils.show(msg)
            }
            mindMapLive.value = null
        }) {
            val baseResponse = mainRepo.askQuestion(questionParams)
            mindMapLive.value = baseResponse.data
        }
    }

    fun recentWorkFlows() {
        launchUI({ _, _ -> }) {
            val data = mainRepo.recentWorkFlows()
            recentWorkFlowsLive.value = data
        }
    }

    fun searchOfficial(question: String): LiveData<SearchParams.OfficialWebsite> {
        // On failure officialWebsiteLive is set to null without a toast. getOfficialWebsite()
        // returns this same LiveData.
        launchUI({ _, _ ->
            officialWebsiteLive.value = null
        }) {
            val data = mainRepo.searchOfficial(question)
            officialWebsiteLive.value = data
        }
        return officialWebsiteLive
    }

    fun captchaCheck(params: CaptchaCheckParams): LiveData<CaptchaCheckResult> {
        // The three captcha methods share one pattern: they return their LiveData at once, fill it
        // later, and set it to null on failure without a toast.
        launchUI({ _, _ ->
            captchaCheckLive.value = null
        }) {
            val captchaCheckResult = mainRepo.checkCaptcha(params)
            captchaCheckLive.value = captchaCheckResult
        }
        return captchaCheckLive
    }

    fun captchaGet(params: CaptchaGetParams): LiveData<CaptchaGetResult> {
        launchUI({ _, _ ->
            captchaGetLive.value = null
        }) {
            val captchaGetResult = mainRepo.getCaptcha(params)
            captchaGetLive.value = captchaGetResult
        }
        return captchaGetLive
    }

    fun captchaVerify(params: CaptchaVerifyParams): LiveData<LoginResponse> {
        launchUI({ _, _ ->
            loginResultLive.value = null
        }) {
            val baseResponse = mainRepo.verifyCaptcha(params)
            loginResultLive.value = baseResponse
        }
        return loginResultLive
    }

    fun queryRecommend(question: String) {
        launchUI({ _, msg ->
            viewModelScope.launch {
                reWriteErrorFlow.emit(msg ?: "")
            }
        }) {
            // Only collectors active at this moment receive the result, because
            // reWriteQuestionFlow has no replay.
            reWriteQuestionFlow.emit(mainRepo.reWriteQuestion(question))
        }
    }

    fun runCatchingParse(it: String, api: StreamApi): Result<Unit> {
        // Any exception, such as a line that is not JSON, is captured in the returned Result
        // instead of being thrown.
        return runCatching {
            // The literal "[DONE]" ends the stream by closing the connection that delivered it.
            if (it == "[DONE]") {
                api.close()
            } else {
                val jsonObject = JSONObject(it)
                // Code 4002 marks a stream error reported by the server
                if (jsonObject.optString("type") == "error" && jsonObject.optInt("code") == 4002) {
                    viewModelScope.launch {
                        streamErrorFlow.emit(true)
                    }
                }
                // This is a plain substring test on the raw line, so any line containing the word
                // "content" anywhere is parsed as a StreamResponse.
                if (it.contains("content")) {
                    val temp = JSONObject(it)
                    val gson = Gson()
                    val str = temp.toString()
                    val streamSlide = gson.fromJson(str, StreamResponse::class.java)
                    val contentStr = streamSlide.choices?.getOrNull(0)?.delta?.content

                    // A missing or empty delta content adds nothing and sends no update signal.
                    if (contentStr.isNullOrEmpty()) return@runCatching

                    // For example, a chunk whose first choice carries delta content "Hi" appends
                    // "Hi" and then signals interviewUpdateFlow once.
                    interviewChunks.add(contentStr)
                    viewModelScope.launch {
                        interviewUpdateFlow.emit(true)
                    }
                }
            }
        }
    }

    fun startInterViewSummary(query: String, apiUrl: String?) {
        // The old stream is closed and its chunks cleared before the new one connects, so text
        // from two reports never mixes.
        interviewApi?.close()
        interviewChunks.clear()
        var params = mapOf("text" to query)
        // A null apiUrl is written as the text "null" by the string template. When called through
        // requestInterviewAnalysis with recordId "42", the URL becomes
        // "/api/vtt/42/interview-report".
        interviewApi = StreamApi("${apiUrl}/interview-report")
            .setParams(params)
            .enableJsonBody()
            .setOnDataReceive { data: String, api: StreamApi ->
                LogUtil.debug("startInterViewSummary:$data")
                runCatchingParse(data, api)
            }
            .setOnReconnect {
            }
            .connect()
    }

    fun parseSummary(
        it: String,
        api: StreamApi
    ): Result<Unit> {
        // This follows the same steps as runCatchingParse but writes to summaryChunks and
        // summaryUpdateFlow and has no check for the 4002 error.
        return runCatching {
            if (it == "[DONE]") {
                api.close()
            } else {
                if (it.contains("content")) {
                    val temp = JSONObject(it)
                    val gson = Gson()
                    val str = temp.toString()
                    val streamSlide = gson.fromJson(str, StreamResponse::class.java)
                    val contentStr = streamSlide.choices?.getOrNull(0)?.delta?.content

                    if (contentStr.isNullOrEmpty()) return@runCatching

                    summaryChunks.add(contentStr)
                    viewModelScope.launch {
                        summaryUpdateFlow.emit(true)
                    }
                }
            }
        }
    }

    fun startSummary(query: String, apiUrl: String?) {
        // Closing the old stream and clearing its chunks before connecting keeps summaryApi() from
        // returning text left over from an earlier summary.
        summaryApi?.close()
        summaryChunks.clear()
        var params = mapOf("text" to query)
        // The endpoint is apiUrl with "/summary" appended. As in startInterViewSummary, a null
        // apiUrl is written as "null".
        summaryApi = StreamApi("${apiUrl}/summary")
            .setParams(params)
            .enableJsonBody()
            .setOnDataReceive { data: String, api: StreamApi ->
                LogUtil.debug("startSummary:$data")
                parseSummary(data, api)
            }
            .setOnReconnect {
            }
            .connect()
    }

    override fun onCleared() {
        // Both streaming connections are closed before the view model goes away, so their
        // callbacks stop adding chunks.
        interviewApi?.close()
        summaryApi?.close()
        super.onCleared()
    }

    fun showConsoleDialog(): Job {
        return viewModelScope.launch {
            // Nothing is emitted until pageIndexLive has received at least one value.
            val index = pageIndexLive.value
            if (index != null) {
                consoleSource.emit(index)
            }
        }
    }

    /**
     * 首次搜索上报
     */
    fun trackInstallSearch(searchIDParams: HashMap<String, Any>) {
        // The search count is increased and saved on every call, even when ad reporting is
        // disabled.
        val installTime = MmkvStore.get("installTimeKey", 0L) as Long
        val currentTime = System.currentTimeMillis()
        val searchCount = MmkvStore.get("searchCountKey", 0) as Int
        LogUtil.debug("installTime:$installTime currentTime:$currentTime searchCount:$searchCount")
        var enabledNum = 1
        val newCount = searchCount + 1
        MmkvStore.put("searchCountKey", newCount)
        val channel = ScreenUtils.getChannel()
        // The report fires only when the new count equals enabledNum exactly, so it happens once
        // per stored count. With channel "bili_2", the first search (count 1) sends nothing, the
        // second (count 2) reports, and the third (count 3) sends nothing.
        if (ScreenUtils.isAdReportEnabled()) {
            // Number of searches a channel needs before it reports
            when (channel) {
                "" -> enabledNum = 1
                "bili_2" -> enabledNum = 2
                "bili_3" -> enabledNum = 3
                "" -> enabledNum = 1
                "" -> enabledNum = 2
                "" -> enabledNum = 3
                "" -> enabledNum = 1
                "" -> enabledNum = 2
                "" -> enabledNum = 3
                "" -> enabledNum = 1
                "" -> enabledNum = 2
                "" -> enabledNum = 3
            }

            if (newCount == enabledNum) {
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("searchInfo", searchIDParams)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // The caller's map is modified here, so the channel entry stays in it after this
                // call.
                searchIDParams["channel"] = channel

                // A search from homeHotWord returns without reporting. Because the count has
                // already moved past enabledNum, later searches do not report either.
                if (SearchQuotaManager.getSearchFrom() == "homeHotWord") {
                    return
                }

                if (channel.contains("")) {
                    val adTracker = SdkInitializer.getAdTracker()
                    adTracker?.onSearch(searchIDParams["question"].toString())
                }
                val oaid = MmkvStore.get("oaid", "") as String
                // The oaid comes from MmkvStore, and the whole parameter map, including channel,
                // is sent as JSON extra info.
                dyUpLog("form", oaid, Gson().toJson(searchIDParams))
            }
        }
    }

    /**
     * 开始搜索上报
     */
    fun trackSearchCreate(
        searchIDParams: HashMap<String, Any>,
        searchKey: String,
        skipInstallReport: Boolean = false
    ) {
        // question and searchFrom must be added before trackInstallSearch runs, because it reads
        // searchIDParams["question"] and sends the whole map.
        searchIDParams.put("question", searchKey)
        searchIDParams.put("searchFrom", SearchQuotaManager.getSearchFrom())
        EventTracker.track("search-create-session", searchIDParams)
        if (!skipInstallReport) {
            trackInstallSearch(searchIDParams)
        }
    }

    fun stripHtml(text: String): String {
        return Regex("").replace(text) {
            ""
        }
    }

    fun workFlows() {
        launchUI({ _, _ -> }) {
            val data = mainRepo.workFlows()
            workFlowsLive.value = data
        }
    }

    private val repository by lazy { MainRepository() }

    fun getQuestionnairList(question: String) {
        // The failure path emits null from a coroutine of its own and shows the error text.
        launchUI({ _, errorMsg ->
            viewModelScope.launch {
                questionnaireInfoLive.emit(null)
                ToastUtils.show(errorMsg)
            }
        }) {
            // The payload is encrypted before each request and passed to the questionnaire API
            // together with the question.
            val encryptData: String = RequestEnvironment.encryptCaptchaPayload()
            val dalrarixApi = SessionManager.apiService
            val response =
                dalrarixApi.getThinkingQuestionnaire(encryptData, QuestionnaireReq(question, ""))
            if (response.isSuc() && response.data != null) {
                // StateFlow skips a value equal to the current one. Two identical results in a row
                // reach collectors only once, and the same is true of two nulls in a row.
                questionnaireInfoLive.emit(ReWriteQuestionReq(question, response.data ?: mutableListOf()))
            } else {
                questionnaireInfoLive.emit(null)
                ToastUtils.show(response.errMsg)
            }
        }
    }

    /**查询一波最简单的top的列表*/
    fun interimSearchViewModel() {
        // The result goes into AppViewModel in the global store, not into this view model.
        viewModelScope.launch {
            AppGlobals.viewModelStore.get(AppViewModel::class.java).queryTopicSimple()
        }
    }

    /**获取问卷结果列表*/
    val questionnaireInfoLive = MutableStateFlow<ReWriteQuestionReq?>(null)

    fun setEngineType(value: String) {
        engineType = value
    }

    fun getCurrentEngineType(): String = engineType

    // 「互动网页」开关，与 beautifyOutput 同一个值
    fun isWebInteractive(): Boolean = beautifyOutput

    /**
     * This setter changes only the in-memory beautifyOutput value. AppPreferences keeps its stored
     * value.
     */
    fun setWebInteractive(value: Boolean) {
        beautifyOutput = value
    }

    /** 用户在输入框里改过回答模式 */
    private var modeChanged = false

    fun setModeChanged(changed: Boolean) {
        modeChanged = changed
    }

    /** 官网搜索结果（searchOfficial 填入） */
    fun getOfficialWebsite(): LiveData<SearchParams.OfficialWebsite> = officialWebsiteLive

    /**
     * The extra buffer slot lets tryEmit in the canEditQaFlag setter succeed without waiting for a
     * slow collector.
     */
    private val canEditQaSource = MutableSharedFlow<Boolean>(replay = 1, extraBufferCapacity = 1)

    /** 问题当前能否编辑：每次 canEditQaFlag 被设置时发出 */
    fun canEditQa(): Flow<Boolean> = canEditQaSource

    /** 需要登录时发出 true（login() 触发），输入弹窗随之关闭 */
    fun loginSignal(): Flow<Boolean> = loginFlow.map { true }

    /** 深度思考：先改写问题，结果经 reWriteResultFlow 返回 */
    fun reWriteQuestion(question: String) {
        queryRecommend(question)
    }

    /** 历史/语音结果：first 为 true 时填入输入框，否则直接搜索 */
    val historyDoneLive = MutableSharedFlow<Pair<Boolean, String>>()

    fun updateInputText(text: String) {
        // The value setter is main-thread only, so this method must be called from the UI thread.
        inputTextLive.value = text
    }

    fun setLoadingState(loading: Boolean) {
        loadingLive.value = loading
    }

    /** 要上传到专题的来源链接 */
    val uploadLinkFlow = MutableSharedFlow<String>()

    /** 当前页面标记，null 表示清除 */
    val pageTag = MutableLiveData<String?>()

    /** 当前回答引用的来源 */
    val citedReferences = MutableLiveData<List<SearchParams.ReferenceItem>?>()

    /* 书架页（BookshelfFragment） */
    /** 切换书架标签：0 全部，1 PPT，2 文件，3 分组 */
    val filterEvent = MutableSharedFlow<Int>()
    /** 把学习页的搜索文字填入书架搜索框 */
    val searchTextEvent = MutableSharedFlow<Unit>()
    /** 页面信号，2 = 书架滚到 focusBookId 并放大一下 */
    val pageSignal = PageSignal()
    var focusBookId: String? = null
    /** 书架空结果时按关键词去搜索 */
    val searchKeyword = MutableLiveData<String>()

    /* 话题页（NewTopicFragment / TopicFragment） */
    /** 话题页收到页面信号 1 时滚到的区块，如 "knowledge_island" */
    var jumpTarget: String? = null
    /** 清空话题页搜索框，1 以外的值都会清空 */
    val clearSearchFlow = MutableSharedFlow<Int>()

    /* 学习版首页（LearnMainFragment / LearnMainActivity） */
    /** The query the learn home searches; LearnMainActivity opens the document results for it. */
    val startFlag = MutableLiveData<String>()

    /** Text for the learn home's search box (a finished voice input, or "" to clear it). */
    val searchFinishedLive = MutableLiveData<String>()

    /** Study plan picked in StudyPlanDialog (callback order): setImportTime the topic, planTxt the duration. */
    var setImportTime = ""
    var planTxt = ""

    /** Each explanation pause (onExplainPause) as LiveData. */
    val explainPaused: LiveData<Any> = explainPauseFlow.asLiveData()

    /** Index of the search shown on the learn home. */
    val currentSearchIndex = MutableLiveData<Int>()

    /** Loads what the learn home needs at start: the app config (demoDataLive). */
    fun initData() {
        // This calls getAppConfig and ignores the LiveData it returns; the learn home reads
        // demoDataLive directly.
        getAppConfig()
    }

    /* 语音总结问答页（SummaryQaSlideDialog / SummaryQaFragment） */
    /** Questions opened in SummaryQaSlideDialog, parallel to summarySlides (same index, same question). */
    val summaryQuestions = ArrayList<String>()

    /** One slide per question; each SummaryQaFragment reads and stores its answer at its index. */
    val summarySlides = ArrayList<VoiceStreamResp.SummaryQaSlideData>()

    /** Sub-item label of the current search page ("Clawer": web-reading answers without citation marks); a workflow search passes it on in Search.Base.mSubItem. */
    var subItemsLive: String = ""

    /** Position of the page selected in the home pagers (PageSelectedCoroutine, SearchPptDataEmitTask). */
    val selectedPageFlow = MutableSharedFlow<Int>()

    // slides: the mind-map / outline sheet reads whether it was opened from the search chat
    fun isInSearchChat(): Boolean = inSearchChat
}
