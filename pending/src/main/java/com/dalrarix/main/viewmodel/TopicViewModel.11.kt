package com.dalrarix.main.viewmodel

import androidx.lifecycle.viewModelScope
import app.session.SessionManager
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.BaseViewModel
import com.dalrarix.network.database.AppDatabase
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.params.ChatSSERequest
import com.dalrarix.network.params.EditTopicReq
import com.dalrarix.network.params.GenerateError
import com.dalrarix.network.params.ImageData
import com.dalrarix.network.params.KnowledgeListData
import com.dalrarix.network.params.KnowledgeStat
import com.dalrarix.network.params.NewArticleData
import com.dalrarix.network.params.ShareTopicResp
import com.dalrarix.network.params.SubscriptionUserData
import com.dalrarix.network.params.TopicPoster
import com.dalrarix.network.params.TopicResp
import com.dalrarix.network.params.TopicSource
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * View model for topic pages: topic editing, topic list, info and poster queries,
 * chat request parameters and locally cached topic messages.
 */
class TopicViewModel : BaseViewModel() {

    var loadJob: Job? = null

    private var topicId: String? = null
    private var parentId: String? = null

    private var messageLoader: MessageLoader? = null

    private var conversationId = ""
    private var topicName = ""
    private var description = ""
    private var draftText = ""

    private var pageIndex = 0
    private var hasNextPage = false
    private var hasMore = false
    private var isRefreshing = false
    private var canLoadMore = false
    val canLoadMoreState
        get() = canLoadMore

    val _flagFlow = MutableStateFlow("")

    val topicList2 = MutableSharedFlow<List<TopicResp>>()

    /**
     * These flows have no replay or buffer, so an emit with no collector is dropped. With
     * collectors, emit suspends until each has taken the value.
     */
    private val knowledgeListState = MutableSharedFlow<KnowledgeListData>()
    val knowledgeListFlow = knowledgeListState.asSharedFlow()
    val knowledgeList = MutableSharedFlow<KnowledgeListData>()
    val knowledgeList2 = knowledgeList.asSharedFlow()
    val knowledgeDataFlow = MutableSharedFlow<KnowledgeListData>()
    val chargeableFlow = knowledgeDataFlow.asSharedFlow()

    private val shareTopicState = MutableSharedFlow<BaseResponse<ShareTopicResp>>()
    val shareTopicFlow = shareTopicState.asSharedFlow()

    private val _articleState = MutableSharedFlow<NewArticleData>()
    val articleState = _articleState.asSharedFlow()

    private val _imageFlow = MutableSharedFlow<ImageData>()
    val imageFlow = _imageFlow.asSharedFlow()

    private val errorState = MutableSharedFlow<GenerateError>()
    val errorFlow = errorState.asSharedFlow()

    private val textState = MutableSharedFlow<String>()
    val textFlow = textState.asSharedFlow()

    private val _boolFlow = MutableSharedFlow<Boolean>()
    val boolFlow = _boolFlow.asSharedFlow()

    val knowledgeStat = MutableStateFlow<KnowledgeStat?>(null)

    private val _countFlow = MutableSharedFlow<Int>()
    val countFlow = _countFlow.asSharedFlow()

    var selectedIds = setOf<String>()

    private val subscriptionUsers = MutableSharedFlow<List<SubscriptionUserData>>()
    val subscribers = subscriptionUsers.asSharedFlow()

    private var draftIds = listOf<String>()

    private val searchResultFlow = MutableSharedFlow<Pair<TopicOperation, Any?>>()

    private val myTopic = MutableSharedFlow<KnowledgeStat>()

    private val _posters = MutableStateFlow<List<TopicPoster>>(emptyList())

    inner class TopicCache(private val topicId: String) {
        // Kotlin runs initializers in declaration order, so this init runs before database and
        // cache below are assigned.
        init {
            load()
        }

        private val database = AppDatabase.getInstance()
        private val cache = database.topicMessageDao()

        fun load() = viewModelScope.launch(Dispatchers.IO) {
        }
    }


    inner class MessageLoader(private val conversationId: String) {
        init {
            if (!isReadOnly) {
                launchLoad()
            }
        }

        private val database = AppDatabase.getInstance()
        private val cache = database.conversationDao()

        suspend fun loadMessages() = cache.queryMessages(conversationId)

        fun launchLoad() = viewModelScope.launch(Dispatchers.IO) {
            // Attachments are handled one message at a time on the IO dispatcher, in the order the
            // query returns them.
            loadMessages().forEach { message ->
                downloadAttachmentIfNeeded(message, this@TopicViewModel)
            }
        }

    }


    fun queryTopicListBySource(
        source: String,
        query: String,
        index: Int,
        size: Int
    ) = viewModelScope.launch {
        fetchTopicList(source, query, index, size).let {
            val data = it.data
            // Failed responses and unknown sources emit nothing. Each known source feeds its own
            // flow, so collectors must watch the one matching the source they queried.
            if (it.isSuc() && data != null) {
                if (source == TopicSource.Create.source) {
                    knowledgeList.emit(data)
                } else if (source == TopicSource.Subscription.source) {
                    knowledgeListState.emit(data)
                } else if (source == TopicSource.Chargeable.source) {
                    knowledgeDataFlow.emit(data)
                }
            }
        }
    }

    suspend fun fetchTopicList(
        topicSource: String,
        queryType: String,
        pageIndex: Int,
        pageSize: Int
    ): BaseResponse<KnowledgeListData> {
        return SessionManager.apiService.getKnowledgePage(topicSource, queryType, pageIndex, pageSize)
    }

    /**
     * Keeps only the "> ROOT ID: <digits>" marker when the input contains one,
     * otherwise falls back to [resolveRootId].
     */
    fun parseRootId(input: String): String {
        // Only the first match is kept and any surrounding text is dropped. For example, "a > ROOT
        // ID: 42 b" gives "> ROOT ID: 42".
        val uk = Regex("> ROOT ID: (\\d+)").let {
            it.find(input)?.run {
                "> ROOT ID: ${groupValues[1]}"
            } ?: resolveRootId(input)
        }
        return uk
    }

    companion object

    fun queryTopicInfo() {
        viewModelScope.launch {
            SessionManager.apiService.getSubscriptionStatistics().let {
                if (it.isSuc()) {
                    myTopic.emit(it.data!!)
                }
            }
        }
    }

    fun editTopic(id: String, name: String, description: String) {
        viewModelScope.launch {
            // The response is paired with its operation so one flow can carry results of different
            // operations. It is emitted whether or not the call succeeded.
            searchResultFlow.emit(
                TopicOperation.Edit to SessionManager.apiService
                    .renameTopic(id, EditTopicReq(name, description))
            )
        }
    }

    fun startChatCoroutine(message: String, returnRequestId: Boolean) =
        viewModelScope.launch {
        }

    fun queryTopicPoster(callback: ((List<TopicPoster>) -> Unit)?) = viewModelScope.launch {
        SessionManager.apiService.getKnowledgePosters(getTopicId()).let {
            if (it.isSuc()) {
                // The callback sees the list before _posters is updated.
                callback?.invoke(it.data!!)
                _posters.emit(it.data!!)
            }
        }
    }

    fun formatFileName(content: String, length: Int): String {
        // take(length) cuts the raw input before replacing, so length counts original characters.
        // A negative length throws. For example, "Hello, World!" with 13 becomes "Hello__World_",
        // then "Hello_World_", then "Hello_World".
        val safeStr = content.take(length).replace(Regex("[^a-zA-Z0-9]"), "_")
        val collapsed = safeStr.replace(Regex("_+"), "_").trim('_')
        // Input with no ASCII letters or digits collapses to empty and gets "file_" plus the last
        // four digits of the current millis, so repeated calls can return different names.
        return if (collapsed.isEmpty()) "file_" + System.currentTimeMillis().toString().takeLast(4)
        else collapsed
    }


    private fun buildSseParams(message: String, referenceId: String, mode: Int): Map<String, Any?> {
        return ChatSSERequest()
            .message(message, deepSearchMode = AppPreferences.deepSearchMode)
            .requiredParams(getTopicId(), mode, topicId, parentId, referenceId, referenceId)
            .params(
                mapOf(
                    "model" to AppPreferences.topicDeepSearchMode,
                    "scope" to "knowledge",
                    "stream" to true,
                    "token" to RequestEnvironment.encryptCaptchaPayload(),
                    "include" to selectedIds.takeIf { it.isNotEmpty() }
                )
            )
            .params
    }

}
