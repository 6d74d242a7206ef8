/*
 * Runs one search chat: it shows a conversation's stored messages, swaps in the server's current
 * branch, streams new answers and parses each chunk into the answering message, and turns a
 * finished answer into a markdown report. Control starts at publishChat. The collector in init
 * reacts to each chat: with a conversationId it loads history through HistoryLoader; without one
 * it clears the list and emits the title. startChat opens a StreamApi whose chunks go to
 * parseChat, which mutates the shared itemList, streaming, responseDone and parentMessageId, so
 * resetSession must close the stream before the chat changes. Results reach the UI through
 * messagesFlow and several SharedFlows, while saveHistoryNoLogin keeps a local history list and
 * daily counters in MmkvStore for logged-out users.
 */
package com.dalrarix.main.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import app.session.SessionManager
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.network.bean.MessageStatus
import com.dalrarix.network.bean.SearchMessage
import com.dalrarix.network.bean.TextItem
import com.dalrarix.network.params.CalendarData
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.response.BaseResponse
import coroutine.launchSafely
import com.google.gson.reflect.TypeToken
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.network.params.RealtimeReq
import com.dalrarix.network.params.RealtimeType
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.google.gson.Gson
import com.dalrarix.common.model.Search
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.common.viewmodel.BaseViewModel
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.bean.EventData
import com.dalrarix.main.bean.PageIndex
import com.dalrarix.main.bean.ResponseData
import com.dalrarix.main.utils.TimerLogUtils
import com.dalrarix.network.base.StreamApi
import com.dalrarix.network.bean.CodeItem
import com.dalrarix.network.bean.Content
import com.dalrarix.network.bean.Stage
import com.dalrarix.network.bean.TextExtra
import com.dalrarix.network.database.AppDatabase
import com.dalrarix.network.event.track
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.params.GenerateError
import app.lifecycle.ScreenUtils
import org.jsoup.Jsoup as HtmlParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import log.LogUtil
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

class SearchChatViewModel : BaseViewModel() {

    /**
     * A new HistoryLoader is made for each chat that init collects. It reads currentChat each time
     * it uses it, including inside the coroutine that refresh launches, so it sees whichever chat
     * is current when the server answers.
     */
    inner class HistoryLoader {
        /**
         * The local copy of the chat, shown at once; the server's branch replaces it when
         * [refresh] ends.
         */
        suspend fun load(): List<SearchMessage> {
            // Stored rows are narrowed by the conversation, engine type and filter of the current
            // chat, the same keys that refresh later replaces.
            val local = messageDao.getMessages(currentChat.conversationId, currentChat.engineType, currentChat.filter)
            // refresh only launches a coroutine and returns at once, so the local list below
            // becomes the shown list first and is overwritten when the server branch arrives.
            refresh()
            // trigger true keeps prepareMessage from emitting each message and from emitting
            // getQueryText for this first, provisional list.
            return local.indexMessages(true)
        }

        /**
         * The server's active path is followed while the chat keeps the engine and filter it was
         * opened with; after a switch the thread of that engine/filter/title is looked up instead.
         */
        private fun shouldUseActivePath(): Boolean = freshChat

        /**
         * Adds [item] and, below it, the active child of each message (the last child when none is
         * marked active), so [cache] holds the branch from the head message down in order.
         */
        private fun collectHeadPath(item: SearchMessage?, cache: MutableList<SearchMessage>) {
            // Example: a head with children [a, b] and activeChildId b continues with b; with no
            // activeChildId, or one matching no child, it continues with b as the last child; the
            // walk ends at a message with no children.
            var node = item
            while (node != null) {
                // The copy drops children, so each cached row is flat and the tree is not stored
                // again with every message.
                cache += node.copy(children = null)
                val children = node.children
                val activeId = node.activeChildId
                node = children?.firstOrNull { it.id == activeId } ?: children?.lastOrNull()
            }
        }

        private fun refresh() {
            viewModelScope.launchSafely {
                val resp = SessionManager.apiService.getBranchedMessages(currentChat.conversationId)
                if (resp.isSuc()) {
                    // Only a chat that kept its opening engine and filter anchors on the first
                    // message of the server's active path; after a switch first is null.
                    val first = if (shouldUseActivePath()) {
                        resp.data?.activePathMessages?.getOrNull(0)
                    } else null
                    // lastOrNull keeps the last matching root. With an anchor, a root matches on
                    // id and content text. Without one, it matches on engine type, filter and
                    // content text equal to the JSON of currentChat.genTitle().
                    val item = resp.data?.messageTree?.lastOrNull {
                        first?.let { f -> it.id == f.id && it.content?.text == f.content?.text }
                            ?: (it.engineType.orEmpty() == currentChat.engineType
                                    && it.filter == currentChat.filter
                                    && it.content?.text == selectGson(true).toJson(currentChat.genTitle()))
                    }
                    val cache = mutableListOf<SearchMessage>()
                    collectHeadPath(item, cache)
                    // An empty cache means no root matched, which is handled by the else branch as
                    // an empty chat.
                    if (cache.isNotEmpty()) {
                        viewModelScope.launchSafely {
                            // Telling the server which branch is active runs in its own coroutine,
                            // so the local replacement below does not wait for that call.
                            item?.let { SessionManager.apiService.switchMessageBranch(item.conversationId.orEmpty(), item.id) }
                        }
                        val localMessages = messageDao.getMessages(
                            currentChat.conversationId,
                            currentChat.engineType,
                            currentChat.filter
                        )
                        // Stored rows whose id is not on the chosen branch are deleted below, so
                        // the local table ends up holding only this branch.
                        val removeMessage = localMessages.filter { !cache.map { it.id }.contains(it.id) }
                        // The server copy wins, but the locally measured finalHtmlHeight is
                        // carried over so a known answer height is not lost.
                        val messages = cache.map { message ->
                            localMessages.find { it.id == message.id }?.let {
                                message.copy(finalHtmlHeight = it.finalHtmlHeight)
                            } ?: message
                        }
                        // Walking the branch from the head down leaves parentMessageId at the last
                        // message's id. Each later non-null setting overrides the earlier one in
                        // currentChat. Any message still in progress is resumed with a type 2
                        // request.
                        messages.forEach {
                            parentMessageId = it.id
                            it.engineType?.let { engineType -> currentChat.engineType = engineType }
                            it.outputStyle?.let { outputStyle -> currentChat.languageStyle = outputStyle }
                            it.mode?.let { mode -> currentChat.mode = mode }
                            it.model?.let { model -> currentChat.thinkMode = model }
                            it.filter?.let { filter -> currentChat.filter = filter }
                            if (it.status == MessageStatus.WIP.status) {
                                startChat("", it, messageId = it.id, type = 2)
                            }
                        }
                        // Deletion and insertion share one transaction, so readers never see the
                        // table with the old rows removed and the new ones missing.
                        dalrarixDatabase.withTransaction {
                            if (removeMessage.isNotEmpty()) {
                                messageDao.deleteAll(removeMessage)
                            }
                            if (messages.isNotEmpty()) {
                                messageDao.insertAll(messages)
                            }
                        }
                        // restore title and images from the last message
                        kotlin.runCatching {
                            // The last message's content text is read as a JSON array of TextItem.
                            // If parsing throws, runCatching swallows it, and title and imageUrl
                            // keep their previous values.
                            val text = messages.lastOrNull()?.content?.text.orEmpty()
                            val images = mutableListOf<String>()
                            // Image items with a non-empty url are collected in order. Every
                            // non-empty text item overwrites the title, so the last one wins.
                            selectGson(true).fromJson(text, Array<TextItem>::class.java)?.forEach { item ->
                                if (item.type == "image_url") {
                                    if (item.image_url?.url?.isNotEmpty() == true) {
                                        images += item.image_url?.url.orEmpty()
                                    }
                                } else if (item.type == "text" && item.text.isNotEmpty()) {
                                    currentChat.title = item.text
                                    draftChat.title = item.text
                                }
                            }
                            currentChat.imageUrl = images
                            draftChat.imageUrl = images
                        }
                        // trigger false makes prepareMessage emit each answer and, for answers
                        // with citations, emit getQueryText and fill sourceList.
                        val indexedMessages = messages.indexMessages(false)
                        indexedMessages.forEachIndexed { index, searchMessage ->
                            if (searchMessage.id == PptUtils.selectedArea) {
                                getPayloadUpdateFlow.emit(Pair(searchMessage, index))
                            }
                        }
                        messageStateOf.emit(indexedMessages)
                    } else {
                        // No matching branch is treated like a new chat: the list is emptied and
                        // the current title goes out on appendMessage, as init does for a chat
                        // without an id.
                        messageStateOf.emit(
                            emptyList()
                        )
                        setFreshChat.emit(
                            currentChat.title
                        )
                    }
                }
            }
        }
    }
    /**
     * 去掉匹配内容中的 PDF、PPT、small-font、color 标记
     */
    object StripFormattingMarkers : (MatchResult) -> CharSequence {
        /**
         * Example: a match "[3 PDF]" becomes "[3]", because the marker word and the whitespace
         * before it are removed.
         */
        override fun invoke(matchResult: MatchResult) = matchResult.value.replace(Regex("""\s*(PDF|PPT|small-font|color)"""), "")
    }
    /**
     * Accepts exactly the types text, image and video, the same set parseChat treats as answer
     * body rather than steps.
     */
    object ContentTypeFilter : (TextItem) -> Boolean {
        override fun invoke(t: TextItem): Boolean {
            if (t.type == "text" ||
                t.type == "image" ||
                t.type == "video"
            ) return true
            return false
        }
    }
    inner class CalendarFestivalQuery {
        /**
         * Asks for the days of the calendar's curYear and curMonth; the response is returned
         * unread.
         */
        inner class DayAsyncFetcher(private val calendar: CalendarData) {
            suspend fun fetch(): BaseResponse<MutableList<SearchParams.DayInfo>> {
                return SessionManager.apiService.getCalendar(
                    calendar.curYear, calendar.curMonth
                )
            }
        }
    }


    /**
     * The month and festival requests run concurrently inside coroutineScope and are both awaited
     * before either result is applied. A response that is not successful leaves that field of the
     * calendar unchanged. If one request throws, the scope cancels the other and rethrows.
     */
    private suspend fun queryCalendarAndFestival(calendar: CalendarData) = coroutineScope {
        val doChangeYear = async {
            CalendarFestivalQuery().DayAsyncFetcher(calendar).fetch()
        }
        val doChangeYearFestival = async {
            SessionManager.apiService.getFestivals(calendar.curYear)
        }
        // 获取年份数据
        val doChangeYearResp = doChangeYear.await()
        val doChangeYearFestivalResp = doChangeYearFestival.await()
        if (doChangeYearResp.isSuc()) {
            calendar.days = doChangeYearResp.data
        }
        if (doChangeYearFestivalResp.isSuc()) {
            calendar.festivals = doChangeYearFestivalResp.data
        }
    }
    private fun queryRealtime(
        msg: SearchMessage
    ) {
        viewModelScope.launch {
            // The query is the first text extracted from the message title; sourceId ties the
            // answer to this message.
            val req = RealtimeReq(query = SearchQuotaManager.instance.extractFirstText(msg.title), sourceId = msg.id)
            var response = SessionManager.apiService.getRealtimeInformation(req)
            // Stops when viewModelScope has been cancelled while the request was in flight, so a
            // cleared view model does not update messages.
            if (!isActive) return@launch
            val realtime = response.data
            if (response.isSuc() && realtime != null) {
                // The message inside messagesFlow is changed in place and the list itself is not
                // replaced, so onItemPayloadUpdate below is what tells observers this item
                // changed.
                val target = messagesFlow.value.firstOrNull { it.id == msg.id }
                target?.also { it.realtime = realtime }

                val realtimeVal = realtime.data
                // Only a Date result gets extra work: the calendar is refreshed, its weekday name
                // is filled in, and its days and festivals are loaded before the payload is
                // emitted. Other types are stored as they are.
                when (realtime.type) {
                    RealtimeType.Date.type -> {
                        if (realtimeVal is CalendarData) {
                            realtimeVal.refresh();
                            realtimeVal.curWeek =
                                DateUtils.getWeekdayName(realtimeVal.curYear, realtimeVal.curMonth, realtimeVal.curDay)
                            syncCalendar(realtimeVal)
                        }
                    }
                    else -> {}
                }

                onItemPayloadUpdate(msg.id, "realtime")
            }
        }
    }
    private class HistoryContentListTypeA : TypeToken<List<SearchParams.HistoryContent>>()
    private class HistoryContentListTypeB : TypeToken<List<SearchParams.HistoryContent>>()
    /**
     * Same pattern as queryRealtime: a failed or empty recommendation list changes nothing and
     * emits no payload "recommend".
     */
    private fun queryTopicRecommend(
        msg: SearchMessage
    ) {
        viewModelScope.launch {
            val query = SearchQuotaManager.instance.extractFirstText(msg.title)
            val response = SessionManager.apiService.getRecommend(query)
            if (!isActive) return@launch
            val target = response.data
            if (response.isSuc() && target?.isNotEmpty() == true) {
                val findMsg = messagesFlow.value.firstOrNull { it.id == msg.id }
                findMsg?.also { it.recommendTopics = target }
                onItemPayloadUpdate(msg.id, "recommend")
            }
        }
    }


    /**
     * Id of the latest answer. A new question sends it as parentMessageId so the server chains the
     * turn. It is set by refresh and by response_message_init, and cleared by resetSession.
     */
    var parentMessageId: String? = null
    var currentIndex: Int = 0
    var mindTab: Int = 0
    /**
     * True from startChat until [DONE], an error event, stopMessage or resetSession.
     */
    var streaming: Boolean = false
    /**
     * Set when a "generated" event arrives so that [DONE] does not emit the streamed message a
     * second time. It is cleared at each start and reconnect.
     */
    private var responseDone: Boolean = false
    /**
     * The open stream, if any; it is closed before a new one is started and in resetSession.
     */
    private var request: StreamApi? = null
    /**
     * Pieces of the answer being streamed, in arrival order; each chunk rebuilds the message
     * content from a copy of this list, and a CopyOnWriteArrayList does not fail when it is
     * iterated while being changed.
     */
    private val itemList = CopyOnWriteArrayList<TextItem>()
    /**
     * Non-PDF entries come before PDF ones, and within each group referId ascends. Example: (pdf,
     * 1) and (non-pdf, 5) sort as non-pdf 5, then pdf 1.
     */
    val comparePageIndex = Comparator<PageIndex> { a, b ->
        if (a.isPdf == b.isPdf) {
            a.referId - b.referId
        } else {
            if (a.isPdf) 1 else -1
        }
    }
    /**
     * Fetched through getInstance on every access rather than held in a field.
     */
    private val db: AppDatabase get() = AppDatabase.getInstance()
    private val dalrarixDatabase: AppDatabase get() = db
    private val messageDao get() = db.searchMessageDao()

    /**
     * Gives each answer the question before it (title and userId) and prepares it; the questions
     * themselves are not listed.
     */
    private fun List<SearchMessage>.indexMessages(trigger: Boolean): List<SearchMessage> {
        val answers = mutableListOf<SearchMessage>()
        var question: SearchMessage? = null
        // Answers that come before any user message keep their own title and userId. Example:
        // [user A, answer 1, answer 2, user B, answer 3] gives answers 1 and 2 the title A and
        // answer 3 the title B.
        forEach { msg ->
            if (msg.role == "user") {
                question = msg
            } else {
                question?.let { q ->
                    msg.title = q.content?.text.orEmpty()
                    msg.userId = q.id
                }
                answers += prepareMessage(msg, trigger)
            }
        }
        return answers
    }
    /**
     * Local time without an offset, used as createTime on messages stored during streaming.
     */
    fun getCurrentTime(): String {
        return DateUtils.formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss.SSS")
    }
    /**
     * Input of the init collector. A MutableStateFlow skips a value equal to its current one, so
     * publishing an equal Chat does not reload history.
     */
    private val chatFlow = MutableStateFlow(Search.Chat())
    /**
     * Replaced only by publishChat, but many methods change its fields in place, such as
     * conversationId, title and the settings restored by refresh.
     */
    var currentChat: Search.Chat = Search.Chat()
        private set
    /**
     * Template for switches: setFilter and changeEngineType publish a copy of it. Its
     * conversationId, title and imageUrl are kept equal to currentChat's.
     */
    var draftChat: Search.Chat = Search.Chat()
    /**
     * Last filter used with the pdf engine (chatFlowOf) and with the scholar engine
     * (messageChannelOf). publishChat updates them and changeEngineType restores them.
     */
    private var chatFlowOf = "all"
    private var messageChannelOf = AppPreferences.language
    /**
     * True until the first filter or engine switch; refresh reads it to decide whether to anchor
     * on the server's active path.
     */
    private var freshChat: Boolean = true
    /**
     * Switching to the filter already in use does nothing. Otherwise the running stream is
     * stopped, the chat stops counting as fresh, and a draft copy with the new filter is
     * published, which makes init load that filter's thread.
     */
    fun setFilter(filter: String) {
        if (currentChat.filter == filter) return
        resetSession()
        freshChat = false
        publishChat(draftChat.copy(filter = filter))
    }
    var explainFlow = ""
    val extraText = ""
    var getMessageWithIndexFlow: Map<String, List<SearchParams.PeopleItem>> = LinkedHashMap()
    var currentTimeString: Map<String, List<SearchParams.OrgnizationItem>> = LinkedHashMap()
    var eventFilters: Map<String, List<SearchParams.EventItem>> = LinkedHashMap()
    /**
     * Observers receive (id, payload) and pick the message by id; payloads used here are
     * "realtime" and "recommend".
     */
    fun onItemPayloadUpdate(id: String, payload: String) = viewModelScope.launch {
        payloadChannel.emit(Pair(id, payload))
    }
    /**
     * "image" does not change the chat; it is only emitted on engineTypeFlow. Any other engine
     * stops the stream, is written into draftChat permanently, and gets a filter: pdf and scholar
     * reuse their last filter, and every other engine gets "all".
     */
    fun changeEngineType(engineType: String) {
        if (currentChat.engineType == engineType) return
        if (engineType != "image") {
            resetSession()
            freshChat = false

            draftChat.engineType = engineType
            val filter = when (engineType) {
                "pdf" -> chatFlowOf
                "scholar" -> messageChannelOf
                else -> "all"
            }

            publishChat(draftChat.copy(engineType = engineType, filter = filter))

            return
        }
        viewModelScope.launch {
            engineTypeFlow.emit(engineType)
        }
    }
    /**
     * currentChat changes at once, while the emit runs in a coroutine, so the history load for
     * this chat happens after this method returns.
     */
    fun publishChat(value: Search.Chat) {
        currentChat = value


        if (value.engineType == "pdf") {
            chatFlowOf = value.filter
        } else if (value.engineType == "scholar")
            messageChannelOf = value.filter
        viewModelScope.launch {
            chatFlow.emit(value)
        }
    }
    var tempTitle: String = ""
    /**
     * Stops the stream and clears the streaming state. responseDone and the message list are left
     * alone; the list is replaced when the next chat is published.
     */
    fun resetSession() {
        request?.close()
        itemList.clear()
        streaming = false
        parentMessageId = null
    }
    /**
     * params is the top-level request body; messageItem is the user message inside it and is
     * attached only for a new question (type 0).
     */
    private fun buildRequestBody(
        question: String, messageId: String?, type: Int, verbosity: String, theme: String?
    ): Map<String, Any> {
        // The chat's voiceAnswerLang overrides the app language. Only "en" maps to 英文, and any
        // other value maps to 中文.
        val outputLang = currentChat.voiceAnswerLang ?: AppPreferences.lang
        val params = mutableMapOf<String, Any?>(
            "engineType" to currentChat.engineType,
            "mode" to currentChat.mode,
            "model" to currentChat.thinkMode,
            "filter" to currentChat.filter,
            "stream" to true,
            "outputLanguage" to if (outputLang == "en") "英文" else "中文",
            "outputStyle" to currentChat.languageStyle,
            "outputHtml" to currentChat.beautifyOutput,
            "outputTheme" to theme,
            "darkMode" to ScreenUtils.isDarkMode(),
            "htmlNoDisplayEnable" to true
        )

        val messageItem = mutableMapOf<String, Any?>(
            "engineType" to currentChat.engineType,
            "mode" to currentChat.mode,
            "model" to currentChat.thinkMode,
            "filter" to currentChat.filter,
            "contentType" to 1,
            "role" to "user",
            "markdownContent" to question,
            "outputLanguage" to if (outputLang == "en") "英文" else "中文",
            "outputHtml" to currentChat.beautifyOutput,
            "outputTheme" to theme
        )

        if (currentChat.conversationId.isNotEmpty()) {
            params["conversationId"] = currentChat.conversationId
            messageItem["conversationId"] = currentChat.conversationId
        }
        // Any non-empty verbosity sends "high", whatever its actual text.
        if (verbosity.isNotEmpty()) {
            params["verbosity"] = "high"
            messageItem["verbosity"] = "high"
        }
        if (currentChat.toolCallEnable != null) {
            params["toolCallEnable"] = currentChat.toolCallEnable
        }
        if (currentChat.sourceDataId != null) {
            params["parentConversationId"] = currentChat.sourceDataId
        }
        // toInt throws on a non-numeric style. 1 enables bullet points, 2 enables interview mode,
        // and any other number sends both as false.
        currentChat.voiceAnswerStyle?.let {
            val style = it.toInt()
            params["bulletPointEnable"] = style == 1
            params["inInterview"] = style == 2
        }
        // 处理不同类型的请求
        when (type) {
            0 -> {
                if (parentMessageId?.isNotEmpty() == true) {
                    params["parentMessageId"] = parentMessageId
                    messageItem["parentId"] = parentMessageId
                }
                messageItem["content"] = currentChat.genTitle()
            }

            //重新生成
            1 -> {
                if (!messageId.isNullOrEmpty()) {
                    params["messageIdToRegenerate"] = messageId
                }
            }

            //继续生成
            2 -> {
                if (!messageId.isNullOrEmpty()) {
                    params["messageIdToResume"] = messageId
                }
            }
        }

        // Only a new question carries the user message list. Regenerate and resume instead send
        // the encrypted captcha token and an empty "message" list.
        if (type == 0) {
            params["messages"] = listOf(messageItem)
        } else {
            params["token"] = RequestEnvironment.encryptCaptchaPayload()
            params["message"] = emptyList<Any>()
        }

        // The cast only changes the static type: keys whose value is null, such as a null
        // outputTheme, stay in the map.
        @Suppress("UNCHECKED_CAST")
        return params as Map<String, Any>
    }
    /**
     * Answers shown for the chat; load, refresh, addMessage, removeMessages and replaceMessage
     * replace it with a new list.
     */
    private val messageStateOf: MutableStateFlow<List<SearchMessage>> = MutableStateFlow(listOf())
    val messagesFlow: StateFlow<List<SearchMessage>> = messageStateOf
    /**
     * Per-message updates during streaming, on publish and on stop; exposed as
     * generateErrorChannelOf.
     */
    private val messageChannel = MutableSharedFlow<SearchMessage>()
    val generateErrorChannelOf: SharedFlow<SearchMessage> = messageChannel
    /**
     * Title of a chat that has no messages; exposed as appendMessage.
     */
    private val setFreshChat = MutableSharedFlow<String>()
    val appendMessage: SharedFlow<String> = setFreshChat
    /**
     * (message id, payload) pairs; exposed as comparePageIndexFlow.
     */
    private val payloadChannel = MutableSharedFlow<Pair<String, String>>()
    val comparePageIndexFlow: SharedFlow<Pair<String, String>> = payloadChannel
    /**
     * Emits 0 when an answer's body starts streaming; exposed as buildRequestBody.
     */
    private val buildMarkdown = MutableSharedFlow<Int>()
    val buildRequestBody: SharedFlow<Int> = buildMarkdown
    private val generateErrors = MutableSharedFlow<GenerateError>()
    val generateErrorFlow: SharedFlow<GenerateError> = generateErrors
    /**
     * false when a request starts, and true when an answer with citations finishes or is loaded
     * with trigger false.
     */
    val getQueryText = MutableSharedFlow<Boolean>()
    val getPayloadUpdateFlow = MutableSharedFlow<Pair<SearchMessage, Int>>()
    /**
     * getTempTitle and getParentMessageId are the same SearchViewModel instance, made directly
     * rather than through a ViewModelProvider; it reports first searches and formats answer text
     * for markdown.
     */
    private val getTempTitle: SearchViewModel get() = getParentMessageId
    private val getParentMessageId: SearchViewModel = SearchViewModel()
    /**
     * Receives "image" from changeEngineType instead of a chat switch.
     */
    val engineTypeFlow = MutableSharedFlow<String>()


    /**
     * onEach handles chats one at a time, so a later chat waits until the previous local load
     * returns. The initial Search.Chat() value is collected too.
     */
    init {
        chatFlow.onEach {
            if (it.conversationId.isNotEmpty()) {
                messageStateOf.value = HistoryLoader().load()
            } else {
                messageStateOf.value = listOf()
                setFreshChat.emit(it.title)
            }
        }.launchIn(viewModelScope)
    }
    suspend fun syncCalendar(calendar: CalendarData) {
        coroutineScope {
            queryCalendarAndFestival(calendar)
        }
    }
    // 提取解析响应数据的方法
    fun parseChat(data: String, api: StreamApi, searchMessage: SearchMessage, userMessage: SearchMessage?): Result<Unit> {
        return runCatching {
            // 处理结束标记
            if (data == "[DONE]") {
                api.close()

                streaming = false
                searchMessage.isAnswerEnd = true

                if (currentChat.engineType != "image" && !searchMessage.citation.isNullOrEmpty()) {
                    viewModelScope.launch {
                        getQueryText.emit(true)
                    }
                }

                if (!responseDone) {
                    viewModelScope.launch {
                        messageChannel.emit(searchMessage)
                    }
                }

                return@runCatching
            }

            // 解析JSON数据
            val jsonObject = JSONObject(data)

            // Events are told apart by their "type" field. A line without one falls to the else
            // branch, where only chunks with "choices" are handled.
            when (jsonObject.optString("type")) {
                "error" -> {
                    // The error is parsed as a GenerateError and emitted; this branch does not
                    // close the connection.
                    streaming = false
                    searchMessage.isAnswerEnd = true
                    selectGson(true).fromJson(data, GenerateError::class.java)?.let {
                        viewModelScope.launch {
                            generateErrors.emit(it)
                        }
                    }
                }

                "conversation_init" -> {
                    val payload = selectGson(true).fromJson(data, EventData::class.java).data
                    payload?.id?.let {
                        // conversationId must be set on currentChat before saveHistoryNoLogin,
                        // which records currentChat's id and title.
                        currentChat.conversationId = it
                        draftChat.conversationId = it
                        userMessage?.conversationId = it
                        searchMessage.conversationId = it
                        saveHistoryNoLogin()
                    }
                }

                "user_message_init" -> {
                    val payload = selectGson(true).fromJson(data, EventData::class.java).data
                    payload?.id?.let {
                        // The server id of the user message becomes the answer's parentId and
                        // userId. The user message is stored only once it has that id.
                        searchMessage.parentId = it
                        searchMessage.userId = it
                        userMessage?.let { userMsg ->
                            userMsg.id = it
                            userMsg.createTime = getCurrentTime()

                            viewModelScope.launch {
                                db.searchMessageDao().insertMessage(userMsg)
                            }
                        }
                    }
                }

                "response_message_init" -> {
                    val payload = selectGson(true).fromJson(data, EventData::class.java).data
                    payload?.id?.let {
                        // The answer id becomes parentMessageId, so the next question chains to
                        // this answer. The answer is stored and emitted twice, once by
                        // publishMessage and once by updateMessage, through the same channel.
                        this.parentMessageId = it
                        searchMessage.id = it
                        searchMessage.createTime = getCurrentTime()
                        viewModelScope.launch {
                            db.searchMessageDao().insertMessage(searchMessage)
                        }

                        publishMessage(searchMessage)
                        updateMessage(searchMessage)
                    }
                }

                "generated" -> {
                    val gson = selectGson(true)
                    val dataJson = jsonObject.optJSONObject("data")
                    val dataMsg = gson.fromJson(dataJson?.toString(), SearchMessage::class.java)
                    dataMsg?.let {
                        // The server's complete message replaces the streamed one, and
                        // responseDone stops the [DONE] handler from emitting the streamed copy.
                        responseDone = true

                        publishMessage(dataMsg)
                        updateMessage(searchMessage)

                        // A regenerated answer has no user message: it keeps the question it answers.
                        it.title = userMessage?.content?.text ?: searchMessage.title
                        it.userId = searchMessage.userId
                        it.isAnswerEnd = true
                        it.isStepExpand = false
                        it.parseResponse(true)

                        // sourceList is the JSON of the citation list, the same form used by
                        // prepareMessage and the citations delta.
                        it.sourceList = Gson().toJson(it.citation)

                        it.assembleSourceData()
                        // Replaces the list entry with the same id; if no entry has that id, the
                        // list is left unchanged.
                        replaceMessage(it.id, it)


                        viewModelScope.launch {
                            messageChannel.emit(it)
                        }

                    }
                }

                else -> {
                    // Chunks with "choices" carry deltas. Each delta takes only the first branch
                    // that matches, so a delta with both content and citations records only the
                    // content.
                    if (jsonObject.has("choices")) {
                        val responseData = Gson().fromJson(data, ResponseData::class.java)

                        searchMessage.chatId = responseData.id
                        for (choice in responseData.choices) {
                            val delta = choice.delta

                            if (!delta.content.isNullOrEmpty() || !delta.full_html.isNullOrEmpty()) {
                                val item = itemList.lastOrNull()
                                // 上一段不是正文时，说明正文刚开始输出
                                val last = (item == null || item.type !in arrayOf("text", "image", "video"))
                                // full_html wins over image, and image wins over plain content.
                                // Before full_html is added, items whose type is null are dropped.
                                val newItem = if (!delta.full_html.isNullOrEmpty()) {
                                    itemList.removeAll { it.type == null }
                                    TextItem(delta.full_html, "text")
                                } else if (delta.image != null) {
                                    TextItem(
                                        delta.content ?: "", "image", null, TextExtra().apply { image = listOf(delta.image) }
                                    )
                                } else {
                                    TextItem(
                                        delta.content ?: "", "text"
                                    )
                                }
                                itemList.add(newItem)

                                searchMessage.content = Content(null, listOf(Stage(itemList.toMutableList())))

                                if (last) {
                                    if (searchMessage.isStepExpand == null) {
                                        searchMessage.isStepExpand = false
                                    }

                                    searchMessage.parseResponse(true)

                                    viewModelScope.launch {
                                        buildMarkdown.emit(0)
                                    }
                                }

                                // Blank pieces are still stored in itemList but are not emitted.
                                if (newItem.text.trim().isNotEmpty()) viewModelScope.launch {
                                    messageChannel.emit(searchMessage)
                                }
                            } else if (!delta.reasoning_content.isNullOrEmpty()) {
                                // took is in seconds and is turned into milliseconds. Example:
                                // 1.25 becomes 1250.
                                val duration = delta.took?.let { (it.toFloat() * 1000).toLong() }
                                // The step type is picked in order: action, draw_image, email,
                                // code, image_editing, then plain reasoning. A code step with no
                                // result gets an empty code_result.
                                val last = when {
                                    !delta.action.isNullOrEmpty() -> TextItem(
                                        delta.reasoning_content, "action", duration,
                                        TextExtra().apply { action = listOf(delta.action) }
                                    )

                                    !delta.draw_image.isNullOrEmpty() -> TextItem(
                                        delta.reasoning_content, "draw_image", duration,
                                        TextExtra().apply { draw_image = listOf(delta.draw_image) }
                                    )

                                    delta.email != null -> TextItem(
                                        delta.reasoning_content, "email", duration,
                                        TextExtra().apply { email = listOf(delta.email) }
                                    )

                                    !delta.code.isNullOrEmpty() -> TextItem(
                                        delta.reasoning_content, "code", duration,
                                        TextExtra().apply {
                                            code = listOf(
                                                CodeItem().apply {
                                                    code = delta.code
                                                    code_result = delta.code_result ?: ""
                                                }
                                            )
                                        }
                                    )

                                    !delta.image_editing.isNullOrEmpty() -> TextItem(
                                        delta.reasoning_content, "image_editing", duration,
                                        TextExtra().apply { image_editing = listOf(delta.image_editing) }
                                    )

                                    else -> TextItem(
                                        delta.reasoning_content, "reasoning_content", duration
                                    )
                                }

                                itemList.add(last)

                                searchMessage.content = Content(null, listOf(Stage(itemList.toMutableList())))

                                // Blank reasoning is stored but is neither parsed nor emitted.
                                if (delta.reasoning_content.trim().isNotEmpty()) {
                                    searchMessage.parseResponse(false)
                                    viewModelScope.launch {
                                        messageChannel.emit(searchMessage)
                                    }
                                }

                            } else if (!delta.video.isNullOrEmpty()) {
                                // A video piece has empty text and is always emitted.
                                val last = TextItem(
                                    "", "video", null, TextExtra().apply { video = delta.video }
                                )

                                itemList.add(last)

                                searchMessage.content = Content(null, listOf(Stage(itemList.toMutableList())))

                                viewModelScope.launch {
                                    messageChannel.emit(searchMessage)
                                }

                            } else if (!delta.highlights.isNullOrEmpty()) {
                                searchMessage.highlight = delta.highlights
                                searchMessage.assembleSourceData()

                                viewModelScope.launch {
                                    messageChannel.emit(searchMessage)
                                }

                            } else if (!delta.citations.isNullOrEmpty()) {
                                searchMessage.citation = delta.citations
                                searchMessage.sourceList = Gson().toJson(delta.citations)
                                searchMessage.assembleSourceData()

                                viewModelScope.launch {
                                    messageChannel.emit(searchMessage)
                                }

                            } else {
                                // A delta with none of the above only updates totalCiteNum when
                                // present, and the message is emitted either way.
                                if (delta.total_cite_num != null) {
                                    searchMessage.totalCiteNum = delta.total_cite_num
                                }

                                viewModelScope.launch {
                                    messageChannel.emit(searchMessage)
                                }
                            }
                        }

                        LogUtil.debug("New responseData: $responseData")
                    }
                }
            }
        }.onFailure {
            LogUtil.error("parseChat error", it)
        }
    }
    /**
     * Status sets the flags. In progress means not ended and steps left as they are. Aborted means
     * stopped. Any finished status collapses the steps. trigger false also emits the message and
     * handles citations.
     */
    fun prepareMessage(msg: SearchMessage, trigger: Boolean): SearchMessage {
        msg.isAnswerEnd = msg.status != MessageStatus.WIP.status
        msg.isStoped = msg.status == MessageStatus.ABORTED.status

        if (msg.status != MessageStatus.WIP.status) {
            msg.isStepExpand = false
        }

        msg.assembleSourceData()

        msg.parseResponse(true)

        if (!trigger) {
            publishMessage(msg)

            if (!msg.citation.isNullOrEmpty()) {
                viewModelScope.launch {
                    getQueryText.emit(true)
                }
                msg.sourceList = Gson().toJson(msg.citation)
            }
        }

        return msg
    }
    /**
     * publishMessage and updateMessage emit to the same channel in a new coroutine, so the emit
     * runs after the caller continues.
     */
    fun publishMessage(item: SearchMessage) = viewModelScope.launch {
        messageChannel.emit(item)
    }
    fun updateMessage(item: SearchMessage) = viewModelScope.launch {
        messageChannel.emit(item)
    }
    /**
     * Replaces the list with a copy that has the message appended.
     */
    fun addMessage(message: SearchMessage) {
        messageStateOf.value = messageStateOf.value + message
    }
    /**
     * Drops every entry whose id matches any given message.
     */
    fun removeMessages(messagesToRemove: List<SearchMessage>) {
        messageStateOf.update { currentList ->
            currentList.filterNot { item ->
                messagesToRemove.any { it.id == item.id }
            }
        }
    }
    /**
     * Newlines are removed and whitespace runs become one space. Without origin_ids the entry has
     * no number. With export set, only the text is shown; otherwise the author and date follow.
     * Example: origin_ids "3", no export, author "A", v "[2020-01-01]" gives "[3. text A
     * [2020-01-01]](link)".
     */
    fun formatReference(refer: String,index: Int,v: String,rep: SearchParams.ReferenceItem
    ):String {
        val ansStr = refer.replace("\n", "").replace("\\s+".toRegex(), " ")
        return if (rep.origin_ids.isNullOrEmpty())
            if (rep.export.isNullOrEmpty())
                "[ $ansStr ${rep.author?:""} ${v}](${rep.link})\n\n"
            else "[ $ansStr](${rep.link})\n\n"
        else  if (rep.export.isNullOrEmpty())
            "[${rep.origin_ids}. $ansStr ${rep.author?:""} ${v}](${rep.link})\n\n"
        else
            "[${rep.origin_ids}. $ansStr](${rep.link})\n\n"

    }
    /**
     * Swaps in the message for the entry with this id; other entries and the order stay the same.
     */
    fun replaceMessage(id: String, message: SearchMessage) {
        messageStateOf.update { currentList ->
            currentList.map { item ->
                if (item.id == id) message else item
            }
        }
    }
    /**
     * Does nothing for a logged-in user. A conversation already in history_list returns before any
     * counting, so each conversation is counted at most once.
     */
    fun saveHistoryNoLogin(){

        if (!UserServiceProvider.isLogin()) {

            val createTime=System.currentTimeMillis()
            // history_list is a JSON array of HistoryContent; an empty string means no local
            // history yet.
            val json = MmkvStore.get("history_list", "") as String

            val time = DateUtils.formatIsoWithOffset(createTime)
            val content = SearchParams.HistoryContent(
                id = currentChat.conversationId,
                question = currentChat.title,
                mode = currentChat.mode,
                createTime = time,
                updateTime = time,
                searchType = null,
                label = null,
                engineType = currentChat.engineType,
                resultCount = null,
                isLocal = true,
                sessionType = 5,
                languageDomain = currentChat.filter
            )

            if (!json.isNullOrEmpty()) {
                val list = Gson().fromJson<ArrayList<SearchParams.HistoryContent>>(
                    json,
                    object : TypeToken<ArrayList<SearchParams.HistoryContent>>() {}.type
                )
                val exists = list.any { it.id == content.id }
                if (exists) {
                   return
                }
            }

            // lastRecordedTime is written only when a new day starts, so it marks the first
            // recorded search of that day.
            val lastRecordedTime = MmkvStore.get("lastRecordedTime", 0L) as Long
            var searchCount = MmkvStore.get("searchCount", 0) as Int
            var researchCount = MmkvStore.get("researchCount", 0) as Int

            // On a new day, the counter for this mode starts at 1 and the other at 0. Example: a
            // search on a new day gives searchCount 1 and researchCount 0, whatever the engine.
            if (!DateUtils.isSameDay(createTime, lastRecordedTime)) {
                // 新的一天，重新计数
                MmkvStore.put("lastRecordedTime", createTime)
                if (currentChat.mode != "research" && currentChat.mode != "strong-research") {
                    researchCount = 0
                    searchCount = 1
                } else {
                    researchCount = 1
                    searchCount = 0
                }
            } else if (currentChat.mode != "research" && currentChat.mode != "strong-research") {
                // On the same day, a non-research search adds the device model count for workflow,
                // 1 when pptEngineType is not "ds-r1", and otherwise the configured r1SearchCount,
                // or 3. Example: searchCount 2 with ds-r1 and no config becomes 5.
                val count=if (currentChat.engineType == "workflow") {
                    SearchQuotaManager.getDeviceModelCount()
                }else   if (AppPreferences.pptEngineType != "ds-r1") {
                    1
                }else {
                    AppGlobals.viewModelStore.get(AppViewModel::class.java).upgradeConfig?.extraParam?.r1SearchCount ?: 3 //默认3次
                }
                searchCount+=count
                TimerLogUtils.logStep("saveHistoryNoLogin searchv2返回session-created searchCount=$searchCount")
            } else {
                researchCount++
            }

            MmkvStore.put("searchCount", searchCount)
            MmkvStore.put("researchCount", researchCount)

            LogUtil.debug("saveHistoryNoLogin searchCount:$searchCount researchCount:$researchCount lastRecordedTime:$lastRecordedTime")


            // 更新列表
            if (!json.isNullOrEmpty()) {
                val list = Gson().fromJson<ArrayList<SearchParams.HistoryContent>>(
                    json,
                    object : TypeToken<ArrayList<SearchParams.HistoryContent>>() {}.type
                )
                if (list.none { it.id == content.id }) {
                    list.add(content)
                    val newJson = Gson().toJson(list)
                    MmkvStore.put("history_list", newJson)
                }
            } else {
                val newList = ArrayList<SearchParams.HistoryContent>()
                newList.add(content)
                MmkvStore.put("history_list", Gson().toJson(newList))
            }

            val savedJson = MmkvStore.get("history_list", "") as String
            LogUtil.debug("saveHistoryNoLogin searchCount:$searchCount researchCount:$researchCount lastRecordedTime:$lastRecordedTime newjson:$savedJson")
        }
    }
    /**
     * Order matters: the old stream is closed and itemList cleared before the new body is built,
     * and userMessage takes parentMessageId before the stream's response_message_init changes it.
     */
    fun startChat(
        query: String,
        searchMessage: SearchMessage,
        userMessage: SearchMessage? = null,
        messageId: String? = "",
        type: Int = 0,
        verbosity: String? = ""
    ) {
        TimerLogUtils.markStart("SearchV2Search")
        viewModelScope.launch {
            getQueryText.emit(false)
        }
        request?.close()
        itemList.clear()
        streaming = true
        responseDone = false

        val map = buildRequestBody(query, messageId, type, verbosity ?: "", searchMessage.outputTheme)
        @Suppress("UNCHECKED_CAST")
        val searchIDParams = map as HashMap<String, Any>
        // hasHistory is true when more than one answer is already listed; without history the
        // search is also reported as the first search.
        val messages = messagesFlow.latestValue()
        reportSearchSession(searchIDParams, query, messages != null && messages.size > 1)

        searchMessage.conversationId = currentChat.conversationId
        userMessage?.conversationId = currentChat.conversationId
        userMessage?.parentId = parentMessageId

        request = StreamApi("/api/search/chat").setParams(map).enableJsonBody()
            .setOnDataReceive { data, api ->
                parseChat(data, api, searchMessage, userMessage)
            }
            .setOnReconnect {
                responseDone = false
                itemList.clear()
                // 重连时从已生成的回答继续
                if (searchMessage.id.isNotEmpty()) {
                    it.setParams(buildRequestBody("", searchMessage.id, 2, verbosity ?: "", searchMessage.outputTheme))
                }
            }
            .connect()

        // beautifyOutput is cleared right after the body is built, so it applies to this one
        // request only.
        AppPreferences.setBeautifyOutput(false)
        currentChat.beautifyOutput = false
    }
    /**
     * The message is marked ended and stopped and emitted before the server is asked to stop it.
     */
    fun stopMessage(message: SearchMessage) {
        streaming = false
        message.isAnswerEnd = true
        message.isStoped = true
        viewModelScope.launchSafely {
            messageChannel.emit(message)
            SessionManager.apiService.stopConversationMessage(message.id)
        }
    }
    /**
     * The request map is copied, so the added question and searchFrom keys go only to tracking.
     */
    fun reportSearchSession(searchIDParams: HashMap<String, Any>, searchKey: String, hasHistory: Boolean) {
        val map = HashMap<String, Any>()
        map.putAll(searchIDParams)
        map["question"] = searchKey
        map["searchFrom"] = SearchQuotaManager.getSearchFrom()
        track("search-create-session", map)
        if (!hasHistory) {
            getTempTitle.reportFirstSearch(map)
        }
    }
    /**
     * referenceList holds six lists: all scholar, all other, cited scholar, uncited scholar, cited
     * other and uncited other. Each section is added only when one of its items has a title, and
     * the other-sources heading depends on whether the scholar section exists.
     */
    fun buildMarkdown(item: SearchMessage): String {

        // 构建基本内容
        var markdown = buildBasicInfo(item)

        // 处理引用：按文献与其他来源拆分
        val referenceList = buildCitations(item)

        // 添加来源信息（如果存在）
        if (referenceList[0].any { !it.title.isNullOrEmpty() }) {
            markdown += buildSources(item, referenceList[2], referenceList[3])
        }

        if (referenceList[1].any { !it.title.isNullOrEmpty() }) {
            markdown += buildOtherSources(item, referenceList[0].any { !it.title.isNullOrEmpty() }, referenceList[4], referenceList[5])
        }

        return markdown
    }
    /**
     * The title is the first text of msg.title. Workflow answers skip the TOC marker and the 回答
     * heading.
     */
    private fun buildBasicInfo(msg: SearchMessage): String {
        var markdown = ""
        // 添加报告标题
        markdown += "# ${SearchQuotaManager.extractFirstText(msg.title)}\n\n"

        if (msg.engineType != "workflow") {
            // 添加目录标记
            markdown += "<!-- TOC -->\n\n"
            // 添加回答部分
            markdown += "## 回答\n\n"
        }

        // 添加回答内容
        val replyText = getParentMessageId.formatContent(msg.answer, msg.citationData?.citations.orEmpty())

        // Matches citation marks such as "[3]", "[12PDF]" or "[3 PDF]" and removes them from the
        // answer.
        val re = Regex("\\[\\d+\\s*(PDF|PPT|small-font|color)*\\]")
        // The two entities become a backslash and an underscore. Jsoup's body text then strips the
        // HTML tags and collapses whitespace, including newlines.
        val cleaned = re.replace(replyText) { "" }.replace("&#92;", "\\").replace("&#95;", "_")
        markdown += HtmlParser.parse(cleaned).body().text() + "\n\n"

        return markdown
    }
    /**
     * Items with engine "scholar" go to the literature lists and all others to the other lists.
     * When citationData is null, all six lists are empty.
     */
    private fun buildCitations(msg: SearchMessage): List<List<SearchParams.ReferenceItem>> {

        val allPdfList = arrayListOf<SearchParams.ReferenceItem>()
        val allOtherList = arrayListOf<SearchParams.ReferenceItem>()

        val pdfList = msg.citationData?.citations?.filter { it.engine == "scholar" }
        val notCitationPdfList = msg.citationData?.notCitations?.filter { it.engine == "scholar" }

        val otherList = msg.citationData?.citations?.filter { it.engine != "scholar" }
        val notCitationOtherList = msg.citationData?.notCitations?.filter { it.engine != "scholar" }

        if (!pdfList.isNullOrEmpty()) allPdfList.addAll(pdfList)
        if (!notCitationPdfList.isNullOrEmpty()) allPdfList.addAll(notCitationPdfList)

        if (!otherList.isNullOrEmpty()) allOtherList.addAll(otherList)
        if (!notCitationOtherList.isNullOrEmpty()) allOtherList.addAll(notCitationOtherList)

        return listOf(allPdfList, allOtherList, pdfList ?: emptyList(), notCitationPdfList ?: emptyList(), otherList ?: emptyList(), notCitationOtherList ?: emptyList())
    }
    /**
     * Cited entries come first. Uncited ones follow under an italic note. The index passed on is
     * the position within each list.
     */
    private fun buildSources(msg: SearchMessage, pdfList: List<SearchParams.ReferenceItem>, notCitationPdfList: List<SearchParams.ReferenceItem>): String {
        var markdown = ""

        markdown += "<!-- TOC -->\n\n"

        markdown += "## 文献来源\n\n"
        pdfList.forEachIndexed { index, pdfItem ->
            val formattedDate = pdfItem.date?.let { dateStr ->
                if (dateStr.isNotEmpty()) {
                    // Podcasts show the short form of episode_audio_publish_date; other engines
                    // show the normalized date. A null or empty date adds nothing.
                    when {
                        msg.engineType == "podcast" -> "[${DateUtils.formatShortDate(pdfItem.episode_audio_publish_date)}]"
                        else -> "[${DateUtils.normalizeDate(dateStr)}]"
                    }
                } else ""
            } ?: ""
            // export is preferred over title, newlines are removed, and an entry with neither is
            // skipped.
            val refer = (if (!pdfItem.export.isNullOrEmpty()) pdfItem.export ?: "" else pdfItem.title ?: "").replace("\n", "")
            if (refer.isNotEmpty()) {
                markdown += formatReference(refer,index,formattedDate,pdfItem)
            }
        }

        if (notCitationPdfList.isNotEmpty()) {
            markdown += "_以下来源未被直接引用_\n\n"
            notCitationPdfList.forEachIndexed { index, pdfItem ->
                val formattedDate = pdfItem.date?.let { dateStr ->
                    if (dateStr.isNotEmpty()) {
                        when {
                            msg.engineType == "podcast" -> "[${DateUtils.formatShortDate(pdfItem.episode_audio_publish_date)}]"
                            else -> "[${DateUtils.normalizeDate(dateStr)}]"
                        }
                    } else ""
                } ?: ""
                val refer = (if (!pdfItem.export.isNullOrEmpty()) pdfItem.export ?: "" else pdfItem.title ?: "").replace("\n", "")
                if (refer.isNotEmpty()) {
                    markdown += formatReference(refer,index,formattedDate,pdfItem)
                }
            }
        }

        return markdown
    }
    /**
     * Same layout as buildSources. The heading is 其他来源 when a literature section precedes it, and
     * 来源 otherwise.
     */
    private fun buildOtherSources(msg: SearchMessage, hasScholarSources: Boolean, otherList: List<SearchParams.ReferenceItem>, notCitationOtherList: List<SearchParams.ReferenceItem>): String {
        var markdown = ""

        markdown += "<!-- TOC -->\n\n"

        markdown += if (hasScholarSources) {
            "## 其他来源\n\n"
        } else {
            "## 来源\n\n"
        }

        otherList.forEachIndexed { index, pdfItem ->
            val formattedDate = pdfItem.date?.let { dateStr ->
                if (dateStr.isNotEmpty()) {
                    when {
                        msg.engineType == "podcast" -> "[${DateUtils.formatShortDate(pdfItem.episode_audio_publish_date)}]"
                        else -> "[${DateUtils.normalizeDate(dateStr)}]"
                    }
                } else ""
            } ?: ""

            val refer = (if (!pdfItem.export.isNullOrEmpty()) pdfItem.export ?: "" else pdfItem.title ?: "").replace("\n", "")

            if (refer.isNotEmpty()) {

                markdown += formatReference(refer,index,formattedDate,pdfItem)

            }
        }

        if (notCitationOtherList.isNotEmpty()) {
            markdown += "_以下来源未被直接引用_\n\n"
            notCitationOtherList.forEachIndexed { index, pdfItem ->
                val formattedDate = pdfItem.date?.let { dateStr ->
                    if (dateStr.isNotEmpty()) {
                        when {
                            msg.engineType == "podcast" -> "[${DateUtils.formatShortDate(pdfItem.episode_audio_publish_date)}]"
                            else -> "[${DateUtils.normalizeDate(dateStr)}]"
                        }
                    } else ""
                } ?: ""
                val refer = (if (!pdfItem.export.isNullOrEmpty()) pdfItem.export ?: "" else pdfItem.title ?: "").replace("\n", "")
                if (refer.isNotEmpty()) {
                    markdown += formatReference(refer,index,formattedDate,pdfItem)

                }
            }
        }

        return markdown
    }
}
