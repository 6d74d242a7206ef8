package com.dalrarix.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalrarix.common.viewmodel.BaseViewModel
import com.dalrarix.main.utils.ChatScrollController
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.network.base.StreamApi
import com.dalrarix.network.bean.ChatItem
import com.dalrarix.network.bean.TextItem
import com.dalrarix.network.bean.TopicMessage
import com.dalrarix.network.database.AppDatabase
import com.dalrarix.network.params.CreateApiResp
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.GenerateError
import com.dalrarix.network.params.ImageData
import com.dalrarix.network.params.KnowledgeBase
import com.dalrarix.network.params.KnowledgeList
import com.dalrarix.network.params.KnowledgeListData
import com.dalrarix.network.params.KnowledgeStat
import com.dalrarix.network.params.LearnParams
import com.dalrarix.network.params.MyTopicData
import com.dalrarix.network.params.NewArticleData
import com.dalrarix.network.params.NewArticleItem
import com.dalrarix.network.params.QuestionAnswer
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.params.ShareTopicResp
import com.dalrarix.network.params.SubjectData
import com.dalrarix.network.params.SubscriptionStatusData
import com.dalrarix.network.params.SubscriptionUserData
import com.dalrarix.network.params.TopicPoster
import com.dalrarix.network.params.TopicRecentUpdate
import com.dalrarix.network.params.TopicResp
import com.dalrarix.network.params.VideoInfo
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.launch
import app.database.dao.ConversationDao
import app.database.dao.TopicMessageDao
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Needed because flatMapLatest is an experimental coroutines API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class TopicViewModel : BaseViewModel() {
    /**
     * A StateFlow starts with a value, so the init collector runs once at construction with "" and
     * takes the empty-id branch.
     */
    private val _queryFlow = MutableStateFlow("")
    var topicName: String = ""
    var topicDescription: String = ""
    var page = 1
    var canLoadMore = false
    var searchId: String = ""
    var currentQuery: String = ""
    var pageIndex = 0
    var isSearching = false
    private var isRefreshing = false
    var topic: TopicResp? = null
    private val keywordFlow = MutableStateFlow("")
    var draftText: String = ""
    var fileHelper: ChatScrollController? = null
    /**
     * Page size for one kind of request; pageLimit below is a separate limit of 10.
     */
    val pageSize = 20
    var apiBase: StreamApi? = null
    var topicId: String? = null
    var parentId: String? = null
    private var conversation: TopicCache? = null
    private var conversationLoader: MessageLoader? = null

    private val _topics = MutableStateFlow<List<TopicMessage>>(emptyList())
    val messages: StateFlow<List<TopicMessage>> = _topics
    /**
     * A replay of 1 gives a late collector the latest topic list, which suits screens that
     * subscribe after the data has arrived.
     */
    private val _topicList = MutableSharedFlow<List<TopicResp>>(1)
    val topicList: SharedFlow<List<TopicResp>> = _topicList

    /**
     * With no replay and no buffer, emit() waits until every current collector has taken the
     * value, and a value emitted with no collector is lost.
     */
    private val _knowledgeData = MutableSharedFlow<List<KnowledgeBase>>()
    val knowledgeBases: SharedFlow<List<KnowledgeBase>> = _knowledgeData
    private val _knowledgeDataResult = MutableSharedFlow<KnowledgeListData>()
    val knowledgeListFlow: SharedFlow<KnowledgeListData> = _knowledgeDataResult

    private val _createdKnowledge = MutableSharedFlow<KnowledgeListData>()
    val createdFlow: SharedFlow<KnowledgeListData> = _createdKnowledge

    private val _chargeableKnowledge = MutableSharedFlow<KnowledgeListData>()
    val chargeableFlow: SharedFlow<KnowledgeListData> = _chargeableKnowledge
    private val _knowledgeData2 = MutableSharedFlow<List<KnowledgeBase>>()
    val knowledgeBases2: SharedFlow<List<KnowledgeBase>> = _knowledgeData2

    private val pageLimit = 10
    /**
     * Starts true so the first page is always requested.
     */
    private var hasNextPage: Boolean = true

    private val _myTopicData = MutableSharedFlow<MyTopicData>()
    val myTopicData: SharedFlow<MyTopicData> = _myTopicData

    private val _topicShareData = MutableSharedFlow<BaseResponse<ShareTopicResp>>(1)
    val shareTopicFlow: SharedFlow<BaseResponse<ShareTopicResp>> = _topicShareData

    private val _topicDetailData = MutableSharedFlow<BaseResponse<TopicResp>>(1)
    val topicResponse: SharedFlow<BaseResponse<TopicResp>> = _topicDetailData

    private val _topicSearchData = MutableSharedFlow<Pair<TopicOperation, BaseResponse<Any>>>()
    val copyResult: SharedFlow<Pair<TopicOperation, BaseResponse<Any>>> = _topicSearchData

    private val _subjectData = MutableSharedFlow<BaseResponse<SubjectData>>(1)
    val subjectData: SharedFlow<BaseResponse<SubjectData>> = _subjectData

    private val _questionAnswers = MutableSharedFlow<List<QuestionAnswer>>(1)
    val questionAnswers: SharedFlow<List<QuestionAnswer>> = _questionAnswers

    private val _newArticleData = MutableSharedFlow<NewArticleData>(1)
    val articleState: SharedFlow<NewArticleData> = _newArticleData

    private val _chatItems = MutableSharedFlow<List<ChatItem>>(1)
    val chatItemsFlow: SharedFlow<List<ChatItem>> = _chatItems

    private val _imageData = MutableSharedFlow<ImageData>(1)
    val imageFlow: SharedFlow<ImageData> = _imageData

    private val _knowledgeData4 = MutableSharedFlow<KnowledgeList>(1)
    val knowledgeDetail: SharedFlow<KnowledgeList> = _knowledgeData4

    private val _topicShareState = MutableSharedFlow<String>(1)
    val shareTitle: SharedFlow<String> = _topicShareState

    private val _topicRemarkResult = MutableSharedFlow<BaseResponse<String>>(1)
    val createTopicResult: SharedFlow<BaseResponse<String>> = _topicRemarkResult

    private val _topicAddSiteResult = MutableSharedFlow<BaseResponse<CreateApiResp>>(1)
    val createApiResult: SharedFlow<BaseResponse<CreateApiResp>> = _topicAddSiteResult

    private val _topicSearchData2 = MutableSharedFlow<SearchParams.TopicSearchData>(1)
    val searchParamsFlow: SharedFlow<SearchParams.TopicSearchData> = _topicSearchData2

    private val _topicSearchData3 = MutableSharedFlow<BaseResponse<List<LearnParams.DocumentData>>>()
    val documents: SharedFlow<BaseResponse<List<LearnParams.DocumentData>>> = _topicSearchData3

    private val _topicMessage = MutableSharedFlow<TopicMessage>()
    val topicMessage: SharedFlow<TopicMessage> = _topicMessage

    private val _errorMessage = MutableSharedFlow<GenerateError>()
    val errorFlow: SharedFlow<GenerateError> = _errorMessage

    private val _knowledgeItemState = MutableSharedFlow<String>()
    val flagFlow: SharedFlow<String> = _knowledgeItemState

    private val _knowledgeParams2 = MutableSharedFlow<Boolean>()
    val boolFlow: SharedFlow<Boolean> = _knowledgeParams2

    private val _knowledgeStatFlow = MutableStateFlow(KnowledgeStat())
    val knowledgeStat: StateFlow<KnowledgeStat> = _knowledgeStatFlow

    private val _recentUpdatesFlow = MutableStateFlow<List<TopicRecentUpdate>>(emptyList())
    val recentUpdates: StateFlow<List<TopicRecentUpdate>> = _recentUpdatesFlow

    private val _posterFlow = MutableStateFlow<List<TopicPoster>>(emptyList())
    val postersFlow: StateFlow<List<TopicPoster>> = _posterFlow

    private val _searchHistoryState = MutableSharedFlow<List<FileContent>>()
    val fileContents: SharedFlow<List<FileContent>> = _searchHistoryState

    private val _subscriptionState = MutableSharedFlow<Boolean>()
    val loadingFlag: SharedFlow<Boolean> = _subscriptionState

    private val _countFlow = MutableSharedFlow<Int>()
    val countFlow: SharedFlow<Int> = _countFlow
    private val _subscriptionStatusState = MutableSharedFlow<SubscriptionStatusData>(1)
    val subscriptionStatus: SharedFlow<SubscriptionStatusData> = _subscriptionStatusState

    private val _videoInfoState = MutableSharedFlow<BaseResponse<VideoInfo>>(1)
    val videoInfoFlow: SharedFlow<BaseResponse<VideoInfo>> = _videoInfoState

    private val _articleState = MutableSharedFlow<NewArticleItem>()
    val articleItemFlow: SharedFlow<NewArticleItem> = _articleState
    private val _topicIndexFlow = MutableSharedFlow<Int>()
    val indexFlow: SharedFlow<Int> = _topicIndexFlow
    private val _fileRespFlow = MutableSharedFlow<BaseResponse<FileContent>>(1)
    private val _countFlow2 = MutableSharedFlow<Int>()
    private val _canSendFlow = MutableSharedFlow<Boolean>()
    private var _isFavoriteFlow = MutableSharedFlow<Boolean>()
    private var _editTopicFlow = MutableSharedFlow<Boolean>()
    private var _archivedFlow = MutableSharedFlow<Boolean>()
    private var _deleteTopicFlow = MutableSharedFlow<Boolean>()
    private val _searchCompletedFlow = MutableSharedFlow<List<FileContent>>(1)
    private val _pendingFilesFlow = MutableSharedFlow<List<FileContent>>(1)
    private val _conversationHandlerEvent = MutableSharedFlow<Boolean>()
    private var _loadingEvent = MutableSharedFlow<Boolean>()
    private var _refreshEvent = MutableSharedFlow<Boolean>()
    private var _finishEvent = MutableSharedFlow<Boolean>()
    private var _closeEvent = MutableSharedFlow<Boolean>()

    val fileList = MutableLiveData<List<FileContent>>()

    private var topicSearchData: SearchParams.TopicSearchData? = null
    var shareTopicResp: ShareTopicResp? = null
    var pendingIds: MutableList<String> = mutableListOf()
    /**
     * Copy-on-write lets the lists be read while IO jobs add to them; each write copies the array,
     * so frequent writes cost more than reads.
     */
    private val textItems = CopyOnWriteArrayList<TextItem>()
    private val referenceItems = CopyOnWriteArrayList<SearchParams.ReferenceItem>()
    var isSharing: Boolean = false
    var isGenerating = false

    /**
     * Being a set, the same id selected twice is stored once; pendingIds and draftIds are lists
     * and keep duplicates.
     */
    var selectedIds = mutableSetOf<String>()

    private val subscriptionUsersFlow = MutableSharedFlow<List<SubscriptionUserData>>(1)
    val subscriptionUsers: SharedFlow<List<SubscriptionUserData>> = subscriptionUsersFlow

    init {
        // Whenever the conversation id changes, swap the message loader and publish its stored messages.
        _queryFlow
            .map { it }
            .flatMapLatest { conversationId -> flowOf(conversationId) }
            .onEach { conversationId ->
                conversationLoader = if (conversationId.isEmpty()) {
                    // An empty id clears the conversation and drops the loader, so outside
                    // read-only mode the message list becomes empty.
                    applyConversationId(null)
                    null
                } else {
                    MessageLoader(conversationId)
                }
                // When isReadOnly() is true the loader is still swapped, but _topics keeps its
                // previous list instead of being refreshed.
                if (isReadOnly()) return@onEach
                // MessageLoader's init also writes _topics from its own IO job, so two writes of
                // the same conversation may arrive and the later one stands.
                _topics.emit(conversationLoader?.loadMessages() ?: emptyList())
            }
            .launchIn(viewModelScope)
    }

    var loadJob: Job? = null
    var draftIds: MutableList<String> = mutableListOf()

    /**
     * Runs a topic lookup on Dispatchers.IO inside viewModelScope, so the lookup is cancelled when
     * the view model is cleared.
     */
    inner class TopicCache(private val topicId: String) {
        private val database: AppDatabase
        private val dao: ConversationDao

        init {
            load()
            database = AppDatabase.getInstance()
            dao = database.topicMessageDao()
        }

        // Returns the Job so a caller can cancel or join the lookup.
        fun load(): Job {
            return viewModelScope.launch(Dispatchers.IO) {
                dao.getByTopicId(topicId)
            }
        }
    }

    /**
     * Bound to one conversation id; the init collector builds a new instance each time the id
     * changes.
     */
    inner class MessageLoader(private val conversationId: String) {
        private val database: AppDatabase
        private val dao: TopicMessageDao

        init {
            // In read-only mode no eager load is started, so messages come only from an explicit
            // loadMessages() call.
            if (!isReadOnly()) {
                launchLoad()
            }
            database = AppDatabase.getInstance()
            dao = database.conversationDao()
        }

        /**
         * Suspends in the caller's context, so the caller chooses the thread.
         */
        suspend fun loadMessages(): List<TopicMessage> {
            return dao.getMessages(conversationId)
        }

        fun launchLoad(): Job {
            return viewModelScope.launch(Dispatchers.IO) {
                // Assigning StateFlow.value from the IO thread is allowed, and a list equal to the
                // current one does not notify collectors again.
                _topics.value = dao.getMessages(conversationId)
            }
        }
    }

    /**
     * The pattern has millisecond precision and no zone suffix, so the result is always 23
     * characters and is read as local time.
     */
    private fun currentTimestamp(): String {
        return DateUtils.formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss.SSS")
    }

    private fun getDatabase(): AppDatabase {
        return AppDatabase.getInstance()
    }

    companion object
}
