package com.dalrarix.main.viewmodel

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.session.SessionManager
import com.dalrarix.network.model.BookshelfResp
import com.dalrarix.common.model.Search
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.BaseViewModel
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.bean.PageIndex
import com.dalrarix.main.bean.TranslateCache
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.network.base.StreamApi
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.params.CommonData
import com.dalrarix.network.params.CommonDataBean
import com.dalrarix.network.params.ExecCodeResp
import com.dalrarix.network.params.GenerateTableData
import com.dalrarix.network.params.ConsoleMessage
import com.dalrarix.network.params.ConsoleText
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.model.AddUrlLocalData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.delay
import com.dalrarix.network.download.DownloadState
import com.dalrarix.network.download.DownloadManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import org.json.JSONObject
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern

/**
 * The AI search: one question at a time is streamed from the SSE endpoint /api/searchV2
 * ([searchStream]); [handleStreamData] reads its events into the answer, references, steps and
 * related questions that the result screens, dialogs and adapters show. It also holds the session
 * being shown, the formatting of answers with their references, and the small states of the
 * panels around the answer.
 */
class SearchViewModel : BaseViewModel() {

    /** The search context that is sent with the next stream: topic, workflow, image and session. */
    class HistoryStore {
        private var topic: Search.Topic? = null
        private var flowId: String? = null
        private var variables: Map<String, String>? = null
        private var imgId: String? = null
        private var imgIds: List<String>? = null
        private var imgCategory: String? = null
        private var imgInfo: String? = null
        private var sessionId: String? = null
        private val completedLiveData = MutableLiveData(false)

        fun getTopic(): Search.Topic? = topic
        fun getFlowId(): String? = flowId
        fun getVariables(): Map<String, String>? = variables
        fun getImgId(): String? = imgId
        fun getMetadataList(): List<String>? = imgIds
        fun getImgCategory(): String? = imgCategory
        fun getImgInfo(): String? = imgInfo
        fun getSessionId(): String? = sessionId
        fun getCompletedLiveData(): MutableLiveData<Boolean> = completedLiveData
        fun setCompleted(completed: Boolean) = completedLiveData.postValue(completed)
        fun updateImgInfo(info: String?) { imgInfo = info }
        fun updateImgId(id: String?) { imgId = id }
        fun updateImgIds(ids: List<String>?) { imgIds = ids }
        fun updateImgCategory(category: String?) { imgCategory = category }
        fun updateSessionId(id: String?) { sessionId = id }

        fun trackSearchCreateDefault(params: Map<String, Any>, question: String) {
            EventTracker.track("SearchCreate", params + ("question" to question))
        }
    }

    /** The dictionary card of the current answer, when the stream sends one. */
    class DictState {
        private var value: CommonDataBean<CommonData>? = null
        fun dataOrNull(): CommonDataBean<CommonData>? = value
        fun set(data: CommonDataBean<CommonData>?) { value = data }
        fun reset() { value = null }
    }

    val historyStore: HistoryStore? = HistoryStore()
    val dictResult = DictState()
    private val gson = Gson()

    // The question and the session being shown
    var query: String = ""
    var lastQuery: String = ""
    var currentQuery: String = ""
    var searchQuery: String = ""
    var searchQueryText: String = ""
    var lastText: String = ""
    var reTextVal: String = ""
    var inputText: String? = null
    var mode: String = AppPreferences.mode
    var searchMode: String = AppPreferences.mode
    var searchType: String = AppPreferences.engineType
    var engineType: String = AppPreferences.engineType
    var searchEngine: String = ""
    var secondMode: String = "all"
    var scholarSearchDomain: String = ""
    var pdfLanguage: String = ""
    var scholarLanguage: String = ""
    private var currentSessionId: String = ""
    val sessionId: String get() = currentSessionId
    var searchId: String = ""
    var searchSessionId: String = ""
    var sessionRef: String = ""
    private var currentSessionTitle: String = ""
    val sessionTitle: String get() = currentSessionTitle
    var shareKey: String = ""
    var summaryFlag: String = ""
    var topicTitle: String = ""
    var currentTopic: String = ""
    var articleId: String = ""
    var modelName: String = ""
    var knowledgeFlag: Boolean = false
    var referenceSource: String = ""
    var defaultSource: String = "web"
    var scopeFilter: String = ""
    var sourceFilter: String = ""
    private var searchLevel: String = "detail"
    private var searchSource: String = "web"
    val typeSelections = HashMap<String, String>()
    val searchTypes = mutableListOf<String>()
    var currentIndex: Int = 0
    var pageCount: Int = 1
    var isOwner: Boolean = true
    var isVip: Boolean = false
    var isVisible: Boolean = false
    var isLoadingMore: Boolean = false
    var lastStatus: Boolean = false
    var thinkingFlag: Boolean? = null
    private var audit: Int = 0
    val auditState: Int get() = audit
    @get:JvmName("shareRewardCountValue")
    var shareRewardCount: Int = 0
        private set
    var cacheFile: File? = null
    var pendingRequest: Job? = null
    var answerJob: Job? = null
        private set
    var loginFlow: String = ""
    var imgInfo: String = ""
    var imgCategory: String = ""
    var imageData: Any? = null
    var pdfData: Any? = null
    var podcastData: Any? = null
    var scholarData: Any? = null
    var videoData: Any? = null
    var webData: Any? = null
    private var currentResult: SearchParams.SearchResultItem? = null
    val searchResult: SearchParams.SearchResultItem? get() = currentResult
    private var currentReferenceInfo: SearchParams.SetReferenceData? = null
    val referenceInfo: SearchParams.SetReferenceData? get() = currentReferenceInfo
    private var currentAnswerStatus: String = ""
    val answerStatus: String get() = currentAnswerStatus
    private var currentCitations: List<Int> = emptyList()
    val citations: List<Int> get() = currentCitations
    private var currentSearchTags: List<String> = emptyList()
    val searchTags: List<String> get() = currentSearchTags
    var relatedQuestions: List<String> = emptyList()
    var topicNameLive: String = ""
    var summaryText: String = ""
    private var timeSummary: String = ""
    private var pendingText: String = ""
    private var draftText: String = ""
    var dirRootId: String = ""
    var topicId: String = ""
    var objectFlow2: Any? = null
    val slideDataList = mutableListOf<String>()
    val extraBoxes = mutableListOf<SearchParams.ExtraBox>()
    val playerUpdateFlow = mutableListOf<String>()
    val clearLive = mutableListOf<Any>()
    var h5Requests: List<String> = emptyList()

    // The answer being streamed
    val streamingTexts = CopyOnWriteArrayList<String>()
    val keywordList = mutableListOf<String>()
    val answerBuilder = StringBuilder()
    val contentBuilder = StringBuilder()
    @get:JvmName("answerChunkList")
    val answerChunks = CopyOnWriteArrayList<String>()
    private val textList = mutableListOf<String>()
    /** The running /api/searchV2 stream, kept so that it can be stopped. */
    internal var stream: StreamApi? = null
    var isStreaming: Boolean = false
        private set
    private var stopped = false
    private var terminated = false
    private var showSidebar = false
    private var deepResearch = false
    private var deepThinkStart = false
    private var autoScroll = true
    private var showImage = false
    private var researchStopped = false
    private var submitting = false
    private var loadingState = false
    private var followUpMode = false
    private var consoleExpanded = false
    private var indexDialogShown = false
    private var advanceLimitShown = false
    private var shareEnabled = true
    private var firstLoad = true
    private var answerMarkdown = ""
    private var explain = ""
    private val translateCache = HashMap<String, TranslateCache>()

    // States the screens observe
    val referenceListState = MutableStateFlow<List<SearchParams.ReferenceItem>>(emptyList())
    val thinkSteps = MutableLiveData<List<String>>(emptyList())
    val searchingLiveData = MutableLiveData(false)
    val searchingState = MutableLiveData<List<String>>(emptyList())
    val loadingLive = MutableLiveData(false)
    val visibleLiveData = MutableLiveData(false)
    val textLiveData = MutableLiveData<String>()
    val titleListLiveData = MutableLiveData<List<String>>()
    val progressFlow = MutableLiveData<String>()
    val answerList = MutableLiveData<List<String>?>()
    val answerTitle = MutableLiveData<String?>()
    val references = MutableLiveData<List<SearchParams.ReferenceItem>?>()
    val isAppendEnd = MutableLiveData(false)
    val limitReached = MutableLiveData(false)
    val needVerify = MutableLiveData(false)
    val notSupported = MutableLiveData(false)
    val favoriteLiveData = MutableLiveData(false)
    val searchTitleLiveData = MutableLiveData<String>()
    val loginTipsEvent = MutableLiveData(false)
    val exportReadyState = MutableLiveData(false)
    val loadingMoreState = MutableLiveData(false)
    val exportStatus = MutableLiveData(0)
    val closeLiveData = MutableLiveData<Int>()
    val replayPage = MutableLiveData<Int>()
    val pointsExhausted = MutableLiveData(false)
    val bookshelfResult = MutableLiveData<BookshelfResp.Content?>()
    val refreshBookshelf = MutableLiveData(false)
    val uploadStatus = MutableLiveData<String>()
    val addedUrlData = MutableLiveData<AddUrlLocalData?>()
    val fileUploaded = MutableLiveData(false)
    val needFileParse = MutableLiveData(false)
    val paperModeState = MutableLiveData<String>()
    val uploadedFileData = MutableLiveData<BookshelfResp.Content?>()
    private val peopleData = MutableLiveData<SearchParams.PeopleData>()
    private val eventDataLiveData = MutableLiveData<SearchParams.EventData>()
    private val answerChunkLiveData = MutableLiveData<List<String>>()
    private val refreshLimitLiveData = MutableLiveData(false)
    private val thinkingDoneState = MutableLiveData(false)
    private val expandedIndex = MutableLiveData<Int>()
    private val thinkDepth = MutableLiveData<Int>()
    private val deepThinkCardExpanded = MutableLiveData<Int>()
    private val queryData = MutableLiveData<SearchParams.SearchResultItem?>()
    val booleanFlow = MutableSharedFlow<Boolean>()
    val stringFlow = MutableSharedFlow<String>()
    val generateTableFlow = MutableSharedFlow<GenerateTableData?>()
    val referenceItemFlow = MutableSharedFlow<SearchParams.ReferenceItem>()
    val execCodeFlow = MutableSharedFlow<ExecCodeResp>()
    val h5RequestsFlow = MutableSharedFlow<List<String>>()
    val getToastFlow = MutableSharedFlow<Pair<String, String>>()
    val errorPairFlow = MutableSharedFlow<Pair<Int, String>>()
    val countFlow = MutableSharedFlow<Int>()
    val currentPageFlow = MutableSharedFlow<Int>()
    val advanceUsageFlow = MutableSharedFlow<SearchParams.AdvanceUsage>()
    val consoleMessageFlow = MutableStateFlow<MutableList<ConsoleMessage>>(mutableListOf())
    /** The step line of the result screen: (true, step) while the answer is prepared. */
    val stepStateFlow = MutableSharedFlow<Pair<Boolean, String?>>()
    val answerEvents = MutableSharedFlow<String>(replay = 1)
    private val markdownFlow = MutableSharedFlow<Int>()
    private val referenceSelectFlow = MutableSharedFlow<Pair<Int, String?>>()

    // Starting and stopping the stream

    /** Asks [question]: a new session unless [isNewSession] is false, when it follows up. */
    fun startSearch(question: String, isNewSession: Boolean, isReSearch: Boolean, fromStream: Boolean) {
        if (question.isEmpty()) return
        if (isNewSession && !fromStream) {
            setSessionId("")
        }
        lastQuery = if (isReSearch) lastQuery else query
        query = question
        currentQuery = question
        startSearch(
            SearchParams.SearchStreamParams(
                sessionId = sessionId,
                question = question,
                searchType = null,
                mode = mode,
                lang = AppPreferences.lang,
                scholarSearchDomain = scholarSearchDomain,
                groupId = null,
            )
        )
    }

    fun startSearch(params: SearchParams.SearchStreamParams) = search(params, true)

    fun searchWithParams(params: SearchParams.SearchStreamParams) = search(params, true)

    /** Opens the stream for [params]; a running stream is closed first. */
    fun search(params: SearchParams.SearchStreamParams, isMain: Boolean) {
        stream?.close()
        stopped = false
        terminated = false
        isStreaming = true
        query = params.question
        historyStore?.updateSessionId(params.sessionId.ifEmpty { sessionId })
        answerChunks.clear()
        relatedQuestions = emptyList()
        // The answer of the question before is not this one's (SearchInfoFragment shows these).
        setReferenceInfo(null)
        setSearchResult(null)
        answerList.value = null
        references.value = emptyList()
        visibleLiveData.value = false
        referenceListState.value = emptyList()
        thinkSteps.value = emptyList()
        searchingLiveData.value = true
        loadingLive.value = true
        searchStream(params, false, isMain)
    }

    /** A search asked with id-style params (PPT questions, PDF explanations): streamed like any other. */
    fun search(params: SearchParams.SearchIDParams, isMain: Boolean) = search(
        SearchParams.SearchStreamParams(
            sessionId = "",
            question = params.question,
            searchType = params.searchType,
            mode = params.mode,
            lang = AppPreferences.lang,
            scholarSearchDomain = params.scholarSearchDomain,
            groupId = params.groupId,
            imgId = params.imgId,
            imgCategory = params.imgCategory,
            pptId = params.pptId,
        ),
        isMain
    )

    /** Searches run with the engine chosen on the main screen, when it has chosen one. */
    fun bindMainViewModel(main: MainViewModel) {
        main.selectedEngine?.takeIf { it.isNotEmpty() }?.let { engineType = it }
    }

    fun searchByIdAndPpt(params: SearchParams.SearchIDParams) = search(params, true)

    fun stopSearch() {
        stopped = true
        val id = sessionId
        stream?.close()
        stream = null
        finishAnswer()
        if (id.isNotEmpty()) {
            viewModelScope.launch {
                runCatching { SessionManager.apiService.stopSession(RequestEnvironment.encryptCaptchaPayload(), id) }
            }
        }
    }

    fun isStopped(): Boolean = stopped

    fun isTerminated(): Boolean = terminated

    fun cancelAnswerJob() {
        answerJob?.cancel()
        answerJob = null
    }

    /**
     * One event of /api/searchV2, a JSON object with a type: session-created {data: {id}},
     * set-reference {list}, append-text {text}, set-step {text}, related-questions {list},
     * set-title {text}, dict {data}, error {message}, done; reconnect is sent by the client itself.
     */
    fun handleStreamData(data: String, isMain: Boolean?, isExplain: Boolean?) {
        val json = runCatching { JSONObject(data) }.getOrNull() ?: return
        viewModelScope.launch {
            when (json.optString("type")) {
                "session-created" -> {
                    val id = json.optJSONObject("data")?.optString("id").orEmpty()
                    if (id.isNotEmpty()) {
                        setSessionId(id)
                        searchSessionId = id
                        historyStore?.updateSessionId(id)
                        saveSearchRecord(query, "", id)
                    }
                }
                "reconnect" -> loadingLive.value = true
                "set-reference" -> {
                    val list = gson.fromJson(
                        json.optJSONArray("list")?.toString() ?: "[]",
                        Array<SearchParams.ReferenceItem>::class.java
                    ).toList()
                    list.forEachIndexed { index, item -> item.index = index }
                    // The stream's resultId names this answer (export, share, its PPT): kept with the list.
                    setReferenceInfo(SearchParams.SetReferenceData(json.optString("resultId"), json.optString("type"), list, null))
                    keepSearchResult()
                    referenceListState.value = list
                    references.value = list
                }
                "set-step" -> {
                    val step = json.optString("text")
                    val steps = (thinkSteps.value ?: emptyList()) + step
                    thinkSteps.value = steps
                    consoleMessageFlow.value = steps.map { text ->
                        ConsoleMessage().apply { type = "text"; texts = listOf(ConsoleText().apply { this.text = text }) }
                    }.toMutableList()
                    stepStateFlow.emit(true to step)
                }
                "append-text" -> {
                    val text = json.optString("text")
                    loadingLive.value = false
                    emitAnswerChunk(text, isStreaming = true, isDone = false)
                }
                "set-title" -> {
                    val title = json.optString("text")
                    setSessionTitle(title)
                    answerTitle.value = title
                    searchTitleLiveData.value = title
                }
                "related-questions" -> {
                    val array = json.optJSONArray("list")
                    relatedQuestions = (0 until (array?.length() ?: 0)).map { array!!.optString(it) }
                }
                "dict" -> dictResult.set(
                    gson.fromJson(json.optJSONObject("data")?.toString() ?: "{}", CommonDataBean::class.java)
                        as? CommonDataBean<CommonData>
                )
                "error" -> {
                    val code = json.optInt("code")
                    when (code) {
                        4004 -> needVerify.value = true
                        4003 -> limitReached.value = true
                        4005 -> notSupported.value = true
                    }
                    terminated = true
                    answerEvents.emit("")
                    stream?.close()
                    finishAnswer()
                }
                "done" -> {
                    keepSearchResult()
                    emitAnswerChunk("", isStreaming = false, isDone = true)
                    stream?.close()
                    stream = null
                }
            }
        }
    }

    /** Adds a piece of the answer; [isDone] ends the answer. */
    fun emitAnswerChunk(text: String, isStreaming: Boolean, isDone: Boolean) {
        if (text.isNotEmpty()) {
            answerChunks.add(text)
            streamingTexts.add(text)
            answerBuilder.append(text)
            contentBuilder.append(text)
            answerChunkLiveData.postValue(answerChunks.toList())
            answerList.postValue(answerChunks.toList())
            searchingState.postValue(answerChunks.toList())
            titleListLiveData.postValue(answerChunks.toList())
            // Set on the main thread one chunk at a time: postValue would merge chunks and drop some.
            viewModelScope.launch(Dispatchers.Main) { progressFlow.value = text }
        }
        if (isDone) {
            finishAnswer()
            viewModelScope.launch { answerEvents.emit(answerBuilder.toString()) }
        }
    }

    /** The answer of the stream as it stands, under the resultId that set-reference gave. */
    private fun keepSearchResult() {
        val info = referenceInfo ?: return
        setSearchResult(
            SearchParams.SearchResultItem(
                info.resultId, info.resultId, query, mode, null, null, answerBuilder.toString(), "", null,
                info.list, null, null, false, "", stopped, null, recommendedQuestions = relatedQuestions
            )
        )
        queryData.value = searchResult
    }

    private fun finishAnswer() {
        // The step line ends with the answer (StepStateCollector).
        viewModelScope.launch { stepStateFlow.emit(false to "") }
        isStreaming = false
        currentAnswerStatus = if (stopped) "aborted" else "done"
        searchingLiveData.postValue(false)
        loadingLive.postValue(false)
        isAppendEnd.postValue(true)
        visibleLiveData.postValue(true)
        historyStore?.setCompleted(true)
    }

    fun requestSimpleAnswer() {
        viewModelScope.launch { answerEvents.emit(answerBuilder.toString()) }
    }

    fun resetAnswer() {
        answerChunks.clear()
        answerBuilder.clear()
        contentBuilder.clear()
        answerChunkLiveData.value = emptyList()
    }

    fun refreshSearch() {
        viewModelScope.launch { markdownFlow.emit(0) }
    }

    fun resetSearch() {
        streamingTexts.clear()
        keywordList.clear()
    }

    /** Opens an earlier session again (GET /api/session/{id}): one page ([addPage]) for each question asked in it. */
    fun searchByHistory(id: String, addPage: () -> Unit) {
        launchUI({ _, _ -> }) {
            val data = SessionManager.apiService.searchByHistory(id).data ?: return@launchUI
            for (result in data.results.orEmpty()) {
                addPage()
                restoreSearchData(data.copy(question = result.question, results = listOf(result)))
                // The page takes its answer (posted to the main thread) before the next page is added.
                yield()
            }
        }
    }

    fun restoreSearchData(data: SearchParams.SearchData) {
        updateSearchData(data)
        engineType = data.engineType
        searchType = data.engineType
        mode = data.mode
    }

    fun updateSearchData(data: SearchParams.SearchData) {
        setSessionId(data.id)
        query = data.question
        val last = data.results?.lastOrNull() ?: return
        currentResult = last
        queryData.value = last
        referenceListState.value = last.references
        references.value = last.references
        resetAnswer()
        emitAnswerChunk(last.answer, isStreaming = false, isDone = true)
    }

    // Session, query and mode

    fun setSessionId(id: String) {
        currentSessionId = id
    }

    fun setSessionTitle(title: String) {
        currentSessionTitle = title
    }

    fun resultId(): String = searchResult?.resultId ?: searchResult?.id.orEmpty()

    fun getQueryId(): String = sessionId

    fun getQuestionId(): String = searchResult?.id.orEmpty()

    fun getFullSearch(): String = query

    fun getTitle(): String = sessionTitle.ifEmpty { query }

    fun getUrl(): String = searchResult?.officialWebsite?.toString().orEmpty()

    fun getImageUrl(): String? = historyStore?.getImgInfo()

    fun getSearchScope(): String = searchType

    fun getSearchLevel(): String = searchLevel

    fun setSearchLevel(level: String) {
        searchLevel = level
    }

    fun setSearchSource(source: String) {
        searchSource = source
    }

    fun getQueryData(): MutableLiveData<SearchParams.SearchResultItem?> = queryData

    fun groupId(): String = ""

    fun isAdvanceMath(): Boolean = false

    fun getGsonInstance(): Gson = gson

    fun updateQuery(value: String) {
        query = value
    }

    fun updateEngineType(type: String) {
        engineType = type
        searchType = type
    }

    fun updateSecondMode(value: String) {
        secondMode = value
    }

    fun updatePdfLanguage(value: String) {
        pdfLanguage = value
    }

    fun updateScholarLanguage(value: String) {
        scholarLanguage = value
    }

    fun setScholarSearchDomainScholar(domain: String) {
        scholarSearchDomain = domain
    }

    fun setScholarSearchDomainDefault(domain: String) {
        scholarSearchDomain = if (searchType == "scholar") domain else ""
    }

    fun updateTopicId(id: String) {
        topicId = id
    }

    fun updateDirRootId(id: String) {
        dirRootId = id
    }

    fun isSearchListMode(): Boolean = searchType == "workflow"

    fun isRelationReady(): Boolean = !isStreaming && sessionId.isNotEmpty()

    fun isFirstLoad(): Boolean = firstLoad.also { firstLoad = false }

    fun foldByDefault(): Boolean = AppPreferences.thinkMode.isEmpty()

    fun contentBlocks(): MutableList<String> = textList

    fun links(): String = gson.toJson(referenceListState.value.map { it.link })

    fun getTextList(): MutableList<String> = textList

    fun getAnswerChunks(): MutableLiveData<List<String>> = answerChunkLiveData

    fun getAnswerPlainText(): String = answerBuilder.toString()

    fun getCopyText(): String = textList.joinToString("")

    fun getMarkdown(): String = toMarkdown(answerBuilder.toString(), null)

    fun getMarkdownContent(): String = answerMarkdown.ifEmpty { getMarkdown() }

    fun getExplainData(): String = explain

    fun updateExplain(markdown: String) {
        explain = markdown
    }

    fun setAnswerMarkdown(markdown: String) {
        answerMarkdown = markdown
    }

    fun setSearchResult(result: SearchParams.SearchResultItem?) {
        currentResult = result
    }

    fun setReferenceInfo(info: SearchParams.SetReferenceData?) {
        currentReferenceInfo = info
    }

    fun setAnswerStatus(status: String) {
        currentAnswerStatus = status
    }

    fun setCitations(list: List<Int>) {
        currentCitations = list
    }

    fun setSearchTags(tags: List<String>) {
        currentSearchTags = tags
    }

    /** Copies the answer state of [other], the view model of the page being shown. */
    fun syncFrom(other: SearchViewModel) {
        setSessionId(other.sessionId)
        setSessionTitle(other.sessionTitle)
        query = other.query
        referenceListState.value = other.referenceListState.value
        relatedQuestions = other.relatedQuestions
    }

    fun getReferenceIndexList(): List<SearchParams.ReferenceItem> = referenceListState.value

    fun getReferenceSelectFlow(): MutableSharedFlow<Pair<Int, String?>> = referenceSelectFlow

    fun markdownEvent(): MutableSharedFlow<Int> = markdownFlow

    fun thinkDepthChange(): MutableLiveData<Int> = thinkDepth

    fun deepThinkCardExpand(): MutableLiveData<Int> = deepThinkCardExpanded

    fun getExpandedIndex(): MutableLiveData<Int> = expandedIndex

    fun getThinkingDoneState(): MutableLiveData<Boolean> = thinkingDoneState

    fun getRefreshLimitLiveData(): MutableLiveData<Boolean> = refreshLimitLiveData

    fun getAddUrlLiveData(): MutableLiveData<AddUrlLocalData?> = addedUrlData

    fun getPeopleData(): MutableLiveData<SearchParams.PeopleData> = peopleData

    fun getEventDataLiveData(): MutableLiveData<SearchParams.EventData> = eventDataLiveData

    // Panels around the answer

    val isShowSidebar: Boolean get() = showSidebar

    fun setShowSidebar(show: Boolean) {
        showSidebar = show
    }

    fun setDeepResearch(value: Boolean) {
        deepResearch = value
        deepThinkStart = value
    }

    fun isDeepThinkStart(): Boolean = deepThinkStart

    fun setAutoScroll(value: Boolean) {
        autoScroll = value
    }

    fun setShowImage(value: Boolean) {
        showImage = value
    }

    fun setResearchStopped(value: Boolean) {
        researchStopped = value
    }

    fun setSubmitting(value: Boolean) {
        submitting = value
    }

    fun setLoadingState(value: Boolean) {
        loadingState = value
        loadingLive.value = value
    }

    fun updateStatusViews() {
        visibleLiveData.value = !isStreaming
    }

    fun setFollowUpMode(value: Boolean) {
        followUpMode = value
    }

    fun setConsoleExpanded(value: Boolean) {
        consoleExpanded = value
    }

    fun setIndexDialogShown(value: Boolean) {
        indexDialogShown = value
    }

    fun setAdvanceLimitShown(value: Boolean) {
        advanceLimitShown = value
    }

    fun setPendingText(text: String) {
        pendingText = text
    }

    fun setDraftText(text: String) {
        draftText = text
    }

    /**
     * A logged-out user's opened item goes into the local history list ("history_list"), once per
     * session; signed-in users' history is kept by the server.
     */
    fun saveSearchRecord(title: String, id: String, sessionId: String) {
        if (UserServiceProvider.isLogin()) return
        val key = sessionId.ifEmpty { id }
        if (key.isEmpty()) return
        val json = MmkvStore.get("history_list", "") as String
        val list: ArrayList<SearchParams.HistoryContent> = if (json.isEmpty()) arrayListOf() else gson.fromJson(
            json, object : TypeToken<ArrayList<SearchParams.HistoryContent>>() {}.type
        )
        if (list.any { it.id == key }) return
        val time = DateUtils.formatIsoWithOffset(System.currentTimeMillis())
        list.add(SearchParams.HistoryContent(key, title, mode, time, time, searchType, null, engineType, null, true, dataId = id))
        MmkvStore.put("history_list", gson.toJson(list))
    }

    fun setTimeSummary(text: String) {
        timeSummary = text
    }

    fun setUploadFile(file: File) {
        cacheFile = file
    }

    fun onExtraBoxesChanged() {
        refreshSearch()
    }

    fun onSearchCountIncreased() {
        MmkvStore.put("searchCount", (MmkvStore.get("searchCount", 0) as Int) + 1)
    }

    fun setAuditState(state: Int) {
        audit = state
    }

    fun updateAuditState(state: Int) = setAuditState(state)

    fun setShareEnabled(enabled: Boolean) {
        shareEnabled = enabled
    }

    fun setShareAvailable(enabled: Boolean) = setShareEnabled(enabled)

    fun setAdvanceShareEnabled(enabled: Boolean) = setShareEnabled(enabled)

    fun setShareLocked(enabled: Boolean) = setShareEnabled(enabled)

    fun getUserLevel(): Int = audit

    fun getShareRewardCount() {
        viewModelScope.launch { shareRewardCount = fetchShareReward(true) }
    }

    fun deepReasoningCount(): Int = shareRewardCount

    fun trackEvent(name: String, params: Map<String, Any?> = emptyMap()) = EventTracker.track(name, params)

    fun logEvent(name: String, params: Map<String, Any?> = emptyMap()) = trackEvent(name, params)

    fun reportEvent(name: String) = trackEvent(name)

    fun reportFirstSearch(params: Map<String, Any?>) = trackEvent("FirstSearch", params)

    fun getPanIcon(type: String): Drawable? = ContextCompat.getDrawable(
        AppGlobals.appContext,
        if (type == "baidu") android.R.drawable.ic_menu_save else android.R.drawable.ic_menu_share
    )

    // Answers with their references

    /** The markdown of [answer] with its citations [[n]] turned into reference links. */
    fun toMarkdown(answer: String, citation: List<SearchParams.ReferenceItem>?, isPart: Boolean = false, isSummary: Boolean = false): String {
        val text = normalizeMathDelimiters(answer)
        return formatContent(text, referenceListState.value, if (isSummary) 1 else null)
    }

    fun buildMarkdown(markdown: String, list: List<SearchParams.ReferenceItem>): String =
        formatContent(normalizeMathDelimiters(markdown), list)

    /** The answer with its [[n]] markers turned into links to the n-th item of [citation]. */
    fun buildMarkdownContent(answer: String, citation: List<SearchParams.ReferenceItem>?, isNewSearch: Boolean = false): String {
        val pattern = Pattern.compile("\\[\\[(\\d+)]]")
        return Regex("(\\[\\[\\d+]])+").replace(
            normalizeMathDelimiters(answer), ReferenceFormatter(pattern, citation.orEmpty(), this, null, isNewSearch)
        )
    }

    fun buildMarkdownWithRefs(answer: String, list: List<SearchParams.ReferenceItem>): String = buildMarkdown(answer, list)

    /** The answer as markdown with its [[n]] citations linked to [list]; [type] as in formatContent. */
    fun buildAnswerMarkdown(answer: String, list: List<SearchParams.ReferenceItem>, type: Int? = null): String =
        formatContent(normalizeMathDelimiters(answer), list, type)

    fun getAnswerText(answer: String, citation: List<SearchParams.ReferenceItem>?): String =
        answer.replace(Regex("\\[\\[(\\d+)]]"), "")

    fun buildCitationText(answer: String, citations: List<Int>?, keepIndex: Boolean): String {
        if (citations.isNullOrEmpty()) return answer
        val index = kotlin.jvm.internal.Ref.IntRef()
        return Regex("\\[\\[\\d+]]").replace(answer) {
            if (index.element < citations.size) CitationIndexReplacer(citations, index)(it) else if (keepIndex) it.value else ""
        }
    }

    /** Turns each group of [[n]] markers in [content] into reference links of [list]. */
    fun formatContent(content: String, list: List<SearchParams.ReferenceItem>, type: Int? = null): String {
        val pattern = Pattern.compile("\\[\\[(\\d+)]]")
        return Regex("(\\[\\[\\d+]])+").replace(content, ReferenceFormatter(pattern, list, this, type, false))
    }

    fun replaceReferences(content: String, list: List<SearchParams.ReferenceItem>): String = formatContent(content, list)

    /** A link reference://n becomes the link of the n-th reference (counted from 1). */
    fun applyReferenceLinks(url: String, list: List<SearchParams.ReferenceItem>): String =
        Regex("reference://(\\d+)").replace(url) { ReferenceLinkReplacer(list)(Regex("(\\d+)").find(it.value)!!) }

    fun artWithReference(link: String, list: List<SearchParams.ReferenceItem>): String = applyReferenceLinks(link, list)

    fun resolveReferenceUrl(url: String, list: List<SearchParams.ReferenceItem>): String = applyReferenceLinks(url, list)

    /** \( \) and \[ \] become $ and $$, which the markdown view renders. */
    fun normalizeMathDelimiters(text: String): String = text
        .replace("\\[", "$$").replace("\\]", "$$")
        .replace("\\(", "$").replace("\\)", "$")

    fun buildMindMapping(data: String, citation: List<SearchParams.ReferenceItem>?, type: Int, isNew: Boolean): String =
        formatContent(data, referenceListState.value, type)

    fun loadMarkdown(year: Int) {
        refreshSearch()
    }

    fun openReferenceLink(year: Int, index: Int) {
        viewModelScope.launch { referenceSelectFlow.emit(Pair(index, referenceListState.value.getOrNull(index)?.link)) }
    }

    fun getTranslateCache(item: SearchParams.ReferenceItem): TranslateCache =
        translateCache.getOrPut(item.id) { TranslateCache(item.title.orEmpty(), item.abstractWrapper) }

    /** Translates the title and abstract of [item] (POST /api/translate/abstract); null on failure. */
    suspend fun translateSync(item: SearchParams.ReferenceItem): TranslateCache? {
        val cache = getTranslateCache(item)
        if (!cache.hasTranslated) {
            val title = SessionManager.apiService.translateAbstract(SearchParams.TranslateParams(cache.titleSrc)).data
            val abstract = SessionManager.apiService.translateAbstract(SearchParams.TranslateParams(cache.abstractSrc)).data
            if (title == null) return null
            cache.titleDst = title
            cache.abstractDst = abstract.orEmpty()
        }
        cache.toggleLanguage()
        return cache
    }

    // ---- ExportFileActivity: each export lands in cacheFile, and exportStatus turns 1 when it is ready ----

    /** The answer as a Word document rendered by the server. */
    suspend fun exportWord(params: SearchParams.ExportParams) =
        saveExport(DownloadManager.downloadWord(params, exportFile(params.title, "docx")))

    /** The slides at url (a PPT export) saved under the answer's title. */
    suspend fun exportFromUrl(url: String, params: SearchParams.ExportParams) =
        saveExport(DownloadManager.downloadFile(url, exportFile(params.title, "pptx")))

    /** The Word document at url saved under the answer's title. */
    suspend fun exportFromUrlSecondary(url: String, params: SearchParams.ExportParams) =
        saveExport(DownloadManager.downloadFile(url, exportFile(params.title, "docx")))

    /**
     * PDF: the server takes the job and answers its uuid, the status is asked every 2 seconds until
     * it reads 1 (done), then the file is downloaded. A refused job or a failed status ends it.
     */
    suspend fun exportPdfSubmit(params: SearchParams.ExportParams) {
        val submitted = SessionManager.apiService.submitPdfExport(RequestEnvironment.encryptCaptchaPayload(), params)
        val uuid = submitted.data
        if (submitted.errCode != 0 || uuid.isNullOrEmpty()) return
        repeat(EXPORT_POLLS) {
            val status = SessionManager.apiService.getPdfExportStatus(RequestEnvironment.encryptCaptchaPayload(), uuid)
            if (status.errCode != 0) return
            if (status.data == 1) {
                saveExport(DownloadManager.downloadPdf(uuid, exportFile(params.title, "pdf")))
                return
            }
            delay(2000)
        }
    }

    private fun exportFile(title: String, suffix: String): File {
        val dir = File(AppGlobals.appContext.cacheDir, "export").apply { mkdirs() }
        val name = title.ifEmpty { "export" }.replace(Regex("[\\\\/:*?\"<>|]"), "_")
        return File(dir, "$name.$suffix")
    }

    private suspend fun saveExport(download: Flow<DownloadState>) {
        download.collect { state ->
            if (state is DownloadState.DownloadSuccess) {
                cacheFile = state.file
                exportStatus.postValue(1)
            }
        }
    }


    /* 学习计划（StudyPlanResultFragment） */
    /**
     * Asks the answer stream for a study plan on [topic]. The answer's chunks so far are mirrored
     * into titleListLiveData as they arrive; pendingRequest is the job that mirrors them.
     */
    fun requestStudyPlan(topic: String, level: String, days: Int, language: String) {
        pendingRequest?.cancel()
        answerChunkLiveData.value = emptyList()
        val question = buildString {
            append("Make a study plan for \"").append(topic).append('"')
            if (level.isNotEmpty()) append(", level: ").append(level)
            append(", ").append(days).append(if (days == 1) " day" else " days")
            append(", written in ").append(language)
        }
        startSearch(question, true, false, false)
        pendingRequest = viewModelScope.launch {
            answerChunkLiveData.asFlow().collect { titleListLiveData.value = it }
        }
    }

    /** Per image-info key: false once a next question was sent for it (SearchQuotaHandler, NextQuestionAction). */
    val canLogFlow = HashMap<String, Boolean>()

    companion object {
        private const val EXPORT_POLLS = 90
        /** PDF references after the others, each group by its reference number. */
        fun getPageIndexComparator(model: SearchViewModel): Comparator<PageIndex> = Comparator { a, b ->
            if (a.isPdf == b.isPdf) a.referId - b.referId else if (a.isPdf) 1 else -1
        }
    }

    // restother: the repository the search pieces (SearchMindMapCoroutine, SearchPeopleLambda, ...) call
    internal val searchService: com.dalrarix.main.MainRepository by lazy(RepositoryProvider)
}
