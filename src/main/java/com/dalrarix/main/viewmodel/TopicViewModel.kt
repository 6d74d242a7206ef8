/*
 * Backs the knowledge-topic screens. It keeps the open topic's id in keywordFlow and the open
 * conversation's id in mConversationId, and publishes messages, topic details, lists, statistics
 * and operation results through state and shared flows, many of them under several names. Setting
 * mConversationId pushes the id into _queryFlow; the init block then loads that conversation's
 * stored rows from Room into _topics and, for editable topics, MessageRepository reconciles them
 * with the server. sendMessage opens a StreamApi, and parseChat turns each streamed line into
 * updates of one shared answer message, its database row and the topicMessage flow, using
 * textItems and referenceItems to gather the answer. Most other methods launch one apiService call
 * on viewModelScope and emit the response, or its data on success, into a flow the screens
 * collect; operations that change the topic are tagged and sent on operationResultFlow.
 */
package com.dalrarix.main.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import app.session.SessionManager
import com.dalrarix.network.bean.MessageStatus
import com.dalrarix.network.params.Permission
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import com.dalrarix.common.viewmodel.BaseViewModel
import com.dalrarix.main.utils.ChatScrollController
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.network.base.StreamApi
import com.dalrarix.network.bean.ChatItem
import com.dalrarix.network.bean.TextItem
import com.dalrarix.network.bean.TopicMessage
import com.dalrarix.network.database.AppDatabase
import com.dalrarix.network.params.CreateApiReq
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
import app.database.dao.ConversationDao
import app.database.dao.TopicMessageDao
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.network.params.DeleteTopicReq
import coroutine.launchSafely
import com.dalrarix.network.params.ModifyTopicReq
import com.dalrarix.network.params.SystemImportDoc
import com.dalrarix.network.params.SystemImportReq
import kotlinx.coroutines.flow.update
import com.dalrarix.network.params.ChangeByUserReq
import com.dalrarix.network.params.ChangeCoverReq
import com.dalrarix.network.params.MoveTopicArticleReq
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.main.bean.EventData
import com.dalrarix.main.bean.ResponseData
import com.dalrarix.network.bean.Content
import com.dalrarix.network.bean.Stage
import com.dalrarix.network.bean.TopicStageExtra
import log.LogUtil
import org.json.JSONObject
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.network.params.ShareTopicExtraReq
import com.dalrarix.network.params.ShareTopicReq
import com.dalrarix.network.params.TopicShareReq
import com.dalrarix.main.utils.FileUploader
import com.dalrarix.network.params.CreateTopicReq
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asSharedFlow
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.params.ChatSSERequest
import com.dalrarix.network.params.EditTopicReq
import com.dalrarix.network.params.TopicSource

/**
 * flatMapLatest, used by topicDataFlow and the init block, is an experimental coroutines API, so
 * the class opts in.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class TopicViewModel : BaseViewModel() {

  /**
   * A fixed lambda that returns false for every Permission it is given.
   */
  val permissionCheck: (Permission) -> Boolean = { false }

  /**
   * Calls readKnowledgeMember and runs block only when the response code reports success; any
   * other response ends the coroutine without calling block. block runs inside the launched
   * coroutine, after the request returns.
   */
  private fun readMemberUpdate(block: () -> Unit) {
    viewModelScope.launch {
      val resp = SessionManager.apiService.readKnowledgeMember()
      if (!resp.isCodeSuc()) return@launch
      block()
    }
  }

  /**
   * Mirrors the server's conversation list for one topic into the Room conversation table. refresh
   * fetches the list, deletes the local rows the server no longer has and writes every remote row,
   * converted by asEntity with this topicId.
   */
  inner class ConversationRepository(private val topicId: String) {
    private val dao = AppDatabase.getInstance().conversationDao()
    private val database = AppDatabase.getInstance()

    fun refresh() {
      viewModelScope.launch {
        val resp = SessionManager.apiService.getKnowledgeConversations(topicId)
        val remote = resp.data
        // A failed response or missing data leaves the local rows untouched. A successful but
        // empty list still deletes every local row of the topic, because no remote id is left to
        // keep them.
        if (!resp.isSuc() || remote == null) return@launch
        val local = dao.findByTopicId(topicId)
        val ids = remote.map { item -> item.id }
        // Example: local rows a, b and c with remote ids b, c and d give deleteList [a]; b, c and
        // d are then written by the insert below.
        val deleteList = local.filterNot { ids.contains(it.id) }
        // Deleting and inserting in one transaction means observers of the table never see the
        // deletions without the new rows, and a failure rolls both back.
        database.withTransaction {
          if (deleteList.isNotEmpty()) {
            dao.delete(deleteList)
          }
          if (remote.isNotEmpty()) {
            dao.insert(remote.map { it.asEntity(topicId) })
          }
        }
      }
    }
  }

  /**
   * Reconciles the stored messages of one conversation with the server's copy, resumes any answer
   * still being generated, and publishes the merged list as the current messages.
   */
  inner class MessageRepository(private val conversationId: String) {
    private val dao = AppDatabase.getInstance().topicMessageDao()
    private val database = AppDatabase.getInstance()

    fun refresh() {
      viewModelScope.launch {
        val resp =
          SessionManager.apiService.getConversationMessages(conversationId)
        val remote = resp.data?.messages
        // Without success and a message list nothing is written or emitted, so the list already on
        // screen stays.
        if (!resp.isSuc() || remote == null) return@launch
        val local = dao.findByConversationId(conversationId)
        val ids = remote.map { it.id }
        val deleteList = local.filterNot { l -> ids.contains(l.id) }

        // keep the locally measured html height of messages already stored
        val merged = remote.map { r ->
          val sameId = local.find { l -> l.id == r.id }
          if (sameId != null) {
            r.copy(finalHtmlHeight = sameId.finalHtmlHeight)
          } else {
            r
          }
        }

        // The merged messages are visited in order, so parentId ends as the id of the last one. A
        // message whose status is WIP is resumed through sendMessage with mode 2 and its own id as
        // parentMsgId; since sendMessage closes the previous stream first, only the stream of the
        // last such message stays open.
        merged.forEach {
          parentId = it.id
          // isAnswerEnd is true for every status other than WIP, and isStoped only for ABORTED, so
          // a finished message counts as ended but not stopped.
          it.isAnswerEnd = it.status != MessageStatus.WIP.status
          it.isStoped = it.status == MessageStatus.ABORTED.status
          if (it.status == MessageStatus.WIP.status) {
            sendMessage("", it, parentMsgId = it.id, mode = 2)
          }
        }

        // The rows are written after any resumed streams have been started; the transaction keeps
        // deletions and inserts together, as in ConversationRepository.
        database.withTransaction {
          if (deleteList.isNotEmpty()) {
            dao.delete(deleteList)
          }
          if (merged.isNotEmpty()) {
            dao.insert(merged)
          }
        }
        // assembleSourceData runs after the database write and before the emit, so collectors
        // receive the assembled messages; the merged list replaces _topics as a whole.
        merged.forEach { it.assembleSourceData() }
        _topics.emit(merged)
      }
    }
  }

    /**
     * Holds the open topic's id despite its name. setInput and setTopic write it; getTopicId,
     * topicId and topicId() read it.
     */
    val keywordFlow: MutableStateFlow<String> = MutableStateFlow("")
  /**
   * For each non-empty topic id, starts a server sync of that topic's conversations and then
   * follows _queryFlow, the open conversation's id. The flow is cold, so the sync runs only while
   * something collects it, once per new topic id for each collector; the sync is launched on
   * viewModelScope, so switching topics does not cancel it.
   */
  val topicDataFlow = keywordFlow
    .filter { it.isNotEmpty() }
    .flatMapLatest { s ->
      ConversationRepository(s).refresh()
      // _queryFlow is declared below, but this lambda only runs during collection, after the
      // constructor has assigned it.
      _queryFlow
    }
    /**
     * The open conversation's id, or an empty string for none. Only the mConversationId setter
     * writes it; the init block and topicDataFlow react to it.
     */
    private val _queryFlow = MutableStateFlow("")
    private val _newArticle = MutableSharedFlow<NewArticleItem>()
    private val _pageIndex = MutableSharedFlow<Int>()

    /**
     * Set by setTopic from the topic name and by updateTopicInfo after a successful rename.
     */
    var topicName: String = ""
    /**
     * Holds the topic's dirRootId, not a description: setTopic writes it and the dirRootId
     * property reads and writes through it.
     */
    var topicDescription: String = ""
    /**
     * Holds the topic's permissionType, written by setTopic and read through permissionType and
     * getPageNumber.
     */
    var page = 1
    var canLoadMore = false
    var searchId: String = ""
    /**
     * Holds the topic owner's id, written by setTopic and read through ownerId, which turns null
     * into an empty string.
     */
    var currentQuery: String?=""
    val pageIndex: SharedFlow<Int> = _pageIndex
    var isSearching = false
    var isRefreshing: Boolean = false
    /**
     * The setter is renamed for the JVM because its default name would clash with the
     * setTopic(TopicResp?) function, which has the same erased signature.
     */
    @set:JvmName("assignTopic")
    var topic: TopicResp? = null

    var draftText: String = ""

    var fileHelper: ChatScrollController? = null
    /**
     * The page size reload passes to queryTopicArticle.
     */
    val pageSize = 20
    var apiBase: StreamApi? = null

    /** The topic id, read from keywordFlow like getTopicId(). */
    val topicId: String
        /**
         * Renamed for the JVM so the getter does not clash with the getTopicId() function.
         */
        @JvmName("topicIdValue") get() = keywordFlow.value

    /**
     * The id of the newest message of the open conversation. It becomes the parent of the next
     * user message and goes into the stream parameters. response_message_init and
     * MessageRepository set it; clearChatMessage clears it.
     */
    @JvmField
    var parentId: String? = null
    var conversation: TopicCache? = null
    var conversationLoader: MessageLoader? = null

    /**
     * The single message list of the open conversation. _messages, messages and messages2 are
     * further names for it, so every writer below changes the same value.
     */
    private val _topics = MutableStateFlow<List<TopicMessage>>(emptyList())
    val messages: StateFlow<List<TopicMessage>> = _topics
    /**
     * A replay of 1 lets a screen that starts collecting later still get the last topic list.
     */
    private val _topicList = MutableSharedFlow<List<TopicResp>>(1)
    val topicList: SharedFlow<List<TopicResp>> = _topicList

    private val _knowledgeData = MutableSharedFlow<List<KnowledgeBase>>()
    val knowledgeBases = MutableSharedFlow<List<KnowledgeBase>>()
    private val _knowledgeDataResult = MutableSharedFlow<KnowledgeListData>()
    val knowledgeListFlow: SharedFlow<KnowledgeListData> = _knowledgeDataResult

    /**
     * Pages of created topics from queryTopicListBySource; also reachable as
     * knowledgeListDataFlow.
     */
    private val _createdKnowledge = MutableSharedFlow<KnowledgeListData>()
    val createdFlow: SharedFlow<KnowledgeListData> = _createdKnowledge

    private val _chargeableKnowledge = MutableSharedFlow<KnowledgeListData>()
    val chargeableFlow: SharedFlow<KnowledgeListData> = _chargeableKnowledge
    private val _knowledgeData2 = MutableSharedFlow<List<KnowledgeBase>>()
    val knowledgeBases2: SharedFlow<List<KnowledgeBase>> = _knowledgeData2

    private val pageLimit = 10
    var hasNextPage: Boolean = true

    private val _myTopicData = MutableSharedFlow<MyTopicData>()
    val myTopicData: SharedFlow<MyTopicData> = _myTopicData

    /**
     * shareTopic with its options, shareTopicExtra and queryTopicShare all emit here, and the last
     * response is replayed to new collectors.
     */
    private val _topicShareData = MutableSharedFlow<BaseResponse<ShareTopicResp>>(1)
    val shareTopicFlow: SharedFlow<BaseResponse<ShareTopicResp>> = _topicShareData

    /**
     * Receives both topic detail and createTopic results (through topicResult), replaying the
     * latest one.
     */
    private val _topicDetailData = MutableSharedFlow<BaseResponse<TopicResp>>(1)
    val topicResponse: SharedFlow<BaseResponse<TopicResp>> = _topicDetailData

    private val _topicSearchData = MutableSharedFlow<Pair<TopicOperation, BaseResponse<Any>>>()
    val copyResult: SharedFlow<Pair<TopicOperation, BaseResponse<Any>>> = _topicSearchData

    private val _subjectData = MutableSharedFlow<BaseResponse<SubjectData>>(1)
    /**
     * Renamed for the JVM because getSubjectData() already exists. Both topic detail requests emit
     * here whether they succeed or not, and the permission checks read the latest value.
     */
    @get:JvmName("subjectDataValue")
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
    /**
     * Renamed for the JVM to avoid a clash with getKnowledgeDetail().
     */
    @get:JvmName("knowledgeDetailValue")
    val knowledgeDetail: SharedFlow<KnowledgeList> = _knowledgeData4

    private val _topicShareState = MutableSharedFlow<String>(1)
    /**
     * Renamed for the JVM to avoid a clash with getShareTitle(). titleFlow is the same flow and
     * carries the error messages of file listings and renames.
     */
    @get:JvmName("shareTitleValue")
    val shareTitle: SharedFlow<String> = _topicShareState

    private val _topicRemarkResult = MutableSharedFlow<BaseResponse<String>>(1)
    val createTopicResult: SharedFlow<BaseResponse<String>> = _topicRemarkResult

    private val _topicAddSiteResult = MutableSharedFlow<BaseResponse<CreateApiResp>>(1)
    val createApiResult: SharedFlow<BaseResponse<CreateApiResp>> = _topicAddSiteResult

    private val _topicSearchData2 = MutableSharedFlow<SearchParams.TopicSearchData>(1)
    val searchParamsFlow: SharedFlow<SearchParams.TopicSearchData> = _topicSearchData2

    private val _topicSearchData3 = MutableSharedFlow<BaseResponse<List<LearnParams.DocumentData>>>()
    /**
     * A getter, not a stored value, because documentsFlow is declared much further down and an
     * initializer here would read it before it is assigned.
     */
    val documents: SharedFlow<BaseResponse<List<LearnParams.DocumentData>>>
        get() = documentsFlow
    private val _topicMessage = MutableSharedFlow<TopicMessage>()
    /**
     * Renamed for the JVM to avoid a clash with getTopicMessage(). parseChat, stopMessage and the
     * end of a stream emit the answer message here; there is no replay, so an emission with no
     * collector is lost.
     */
    @get:JvmName("topicMessageValue")
    val topicMessage: SharedFlow<TopicMessage> = _topicMessage

    private val _errorMessage = MutableSharedFlow<GenerateError>()
    val errorFlow: SharedFlow<GenerateError> = _errorMessage

    private val _knowledgeItemState = MutableSharedFlow<String>()
    val flagFlow: SharedFlow<String> = _knowledgeItemState

    private val _knowledgeParams2 = MutableSharedFlow<Boolean>()
    val boolFlow: SharedFlow<Boolean> = _knowledgeParams2

    /**
     * Starts as an empty KnowledgeStat and is replaced by each successful queryKnowledgeStat.
     */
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
    val countFlow: MutableSharedFlow<Int> = _countFlow
    private val _subscriptionStatusState = MutableSharedFlow<SubscriptionStatusData>(1)
    /**
     * Renamed for the JVM to avoid a clash with getSubscriptionStatus(); queryDeletePermission
     * fills it.
     */
    @get:JvmName("subscriptionStatusValue")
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
    /**
     * A replay of 1 on both lets setAllSelected and deleteSelectedFiles read the latest listed and
     * selected files through latestValue.
     */
    private val _searchCompletedFlow = MutableSharedFlow<List<FileContent>>(1)
    private val _pendingFilesFlow = MutableSharedFlow<List<FileContent>>(1)
    private val _conversationHandlerEvent = MutableSharedFlow<Boolean>()
    private var _loadingEvent = MutableSharedFlow<Boolean>()
    private var _refreshEvent = MutableSharedFlow<Boolean>()
    private var _finishEvent = MutableSharedFlow<Boolean>()
    private var _closeEvent = MutableSharedFlow<Boolean>()

    val fileList = MutableLiveData<List<FileContent>>()

    var topicSearchData: SearchParams.TopicSearchData? = null

    var shareTopicResp: ShareTopicResp? = null
    var pendingIds: MutableList<String> = mutableListOf()
    /**
     * Renamed for the JVM to avoid a clash with getTextItems(). Holds the text chunks of the
     * answer being streamed: parseChat appends one for each non-empty content delta, and
     * sendMessage, reconnects and clearChatMessage empty it.
     */
    @get:JvmName("textItemsValue")
    val textItems = CopyOnWriteArrayList<TextItem>()
    /**
     * Image references of the answer being streamed. They are collected from each choices line,
     * copied into every stage parseChat builds and emptied together with textItems.
     */
    val referenceItems = CopyOnWriteArrayList<SearchParams.ReferenceItem>()

    var isSharing: Boolean = false
    var isGenerating = false

    /**
     * Ids the next chat request is limited to, sent as include; an empty set sends null instead.
     */
    var selectedIds = mutableSetOf<String>()

    internal val subscriptionUsersFlow = MutableSharedFlow<List<SubscriptionUserData>>(1)
    val subscriptionUsers: SharedFlow<List<SubscriptionUserData>> = subscriptionUsersFlow

    init {
        // Whenever the conversation id changes, swap the message loader and publish its stored messages.
        _queryFlow
            .map { it }
            .flatMapLatest { conversationId -> flowOf(conversationId) }
            .onEach { conversationId ->
                // The conversation a stream has just opened (conversation_init) already shows its messages.
                if (_topics.value.any { it.conversationId == conversationId }) return@onEach
                // An empty id drops the loader and clears mConversationId. That setter emits an
                // empty string again, which the state flow ignores as unchanged, so the clearing
                // does not loop.
                conversationLoader = if (conversationId.isEmpty()) {
                    mConversationId = null
                    null
                } else {
                    // Creating a loader already starts a load into _topics unless the topic is
                    // read-only, so for editable topics the stored rows arrive twice: once from
                    // that launch and once from the emit below.
                    MessageLoader(conversationId)
                }
                // Read-only topics stop here. Nothing is emitted and the server is not asked, so
                // the list keeps its previous contents.
                if (isReadOnly()) return@onEach
                _topics.emit(conversationLoader?.loadMessages() ?: emptyList())
                // The stored rows hold no finished answer, so the server's messages replace them.
                conversationLoader?.let { MessageRepository(conversationId).refresh() }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Shared by queryTopicFileListV2 and queryTopicFileListAll, so a call to either cancels a
     * pending search started by the other.
     */
    var loadJob: Job? = null
    var draftIds: MutableList<String> = mutableListOf()

    inner class TopicCache(private val topicId: String) {

        private val database = AppDatabase.getInstance()
        private val dao: ConversationDao = database.conversationDao()

        // Kotlin runs initializers in declaration order, so this init runs after database and dao are assigned
        // and before cache below.
        init {
            load()
        }

        fun load(): Job {
            return viewModelScope.launch(Dispatchers.IO) {
                dao.findByTopicId(topicId)
            }
        }
        private val cache = database.topicMessageDao()
    }

    /**
     * Loads the stored messages of a conversation.
     */
    inner class MessageLoader(
        private val conversationId: String
    ) {

        private val database: AppDatabase = AppDatabase.getInstance()
        private val dao: TopicMessageDao = database.topicMessageDao()

        /**
         * The read-only check reads the subject data at construction time; if the detail has not
         * arrived yet, isReadOnly is false and the load runs.
         */
        init {
            if (!isReadOnly()) {
                launchLoad()
            }
        }

        suspend fun loadMessages(): List<TopicMessage> {
            return dao.findByConversationId(conversationId)
        }

        /**
         * Writes _topics.value directly from an IO thread, which MutableStateFlow allows.
         */
        fun launchLoad(): Job {
            return viewModelScope.launchSafely(Dispatchers.IO) {
                _topics.value = loadMessages()
            }
        }
        private val cache = database.conversationDao()
    }

    /**
     * The creation time stamped on messages when the stream assigns their ids, with milliseconds
     * and no zone field in the pattern.
     */
    private fun currentTimestamp(): String {
        return DateUtils.formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss.SSS")
    }

    private fun getDatabase(): AppDatabase {
        return AppDatabase.getInstance()
    }

    companion object
    var hasMore: Boolean = false
    val messages2: StateFlow<List<TopicMessage>> = _topics
    private val inputFlow = MutableStateFlow("")
    var description: String? = null

    val topicList2 = MutableSharedFlow<List<TopicResp>>()
    var streamApi: StreamApi? = null
    var job: Job? = null

    /**
     * The declarations from here to createApiState are further names for flows declared above;
     * emitting through one reaches the collectors of the other.
     */
    private val myTopic: MutableSharedFlow<MyTopicData> = _myTopicData
    private val shareResult: MutableSharedFlow<BaseResponse<ShareTopicResp>> = _topicShareData
    private val topicResult: MutableSharedFlow<BaseResponse<TopicResp>> = _topicDetailData
    val newArticle: SharedFlow<NewArticleItem> = _newArticle
    private val knowledgeStat2: MutableStateFlow<KnowledgeStat> = _knowledgeStatFlow
    val recentUpdates2: StateFlow<List<TopicRecentUpdate>> = _recentUpdatesFlow
    private val posters: MutableStateFlow<List<TopicPoster>> = _posterFlow
    private val fileContentsFlow: MutableSharedFlow<List<FileContent>> = _searchHistoryState
    private val statusFlag: MutableSharedFlow<Boolean> = _subscriptionState

    val videoInfo: SharedFlow<BaseResponse<VideoInfo>> = _videoInfoState
    private val canSend: MutableSharedFlow<Boolean> = _canSendFlow
    private var isFavoriteFlow: MutableSharedFlow<Boolean> = _isFavoriteFlow
    var canEditTopic :MutableSharedFlow<Boolean> = _editTopicFlow
    private var canManageTopic: MutableSharedFlow<Boolean> = _editTopicFlow
    var canDeleteTopic : MutableSharedFlow<Boolean> = _deleteTopicFlow

    private val createApiState: MutableSharedFlow<BaseResponse<CreateApiResp>> = _topicAddSiteResult

    /**
     * lateinit: reading it before something assigns it throws
     * UninitializedPropertyAccessException, as do subscriptionStatus2 and countFlow2 below.
     */
    lateinit var boolState: MutableSharedFlow<Boolean>
    private val flagState: MutableSharedFlow<String> = _knowledgeItemState

    /**
     * Fetches the topic's question-and-answer items. Only a successful response is emitted, so
     * after a failure chatItems keeps replaying its previous value.
     */
    fun queryTopicQa() {
        viewModelScope.launchSafely {
            val response = SessionManager.apiService.getKnowledgeQa(getTopicId())
            if (response.isSuc()) _chatItems.emit(response.data!!)
        }
    }
    fun getTopicMessage(): SharedFlow<TopicMessage> {
        return topicMessage
    }
    fun getLearnDocuments(): SharedFlow<BaseResponse<List<LearnParams.DocumentData>>> {
        return documents
    }
    fun getGenerateError(): SharedFlow<GenerateError> {
        return errorFlow
    }

    fun getSubjectData(): SharedFlow<BaseResponse<SubjectData>> = subjectData

    /** The knowledge map is drawn from the topic's root folder. */
    fun getKnowledgeMapId(): String = subjectData.latestValue()?.data?.dirRootId.orEmpty()

    fun getTextItems(): CopyOnWriteArrayList<TextItem> {
        return textItems
    }

    fun getShareTitle(): SharedFlow<String> {
        return shareTitle
    }

    /**
     * Sends the topic password TopicHelper stores for this topic; successful results go to
     * questionAnswers.
     */
    fun queryTopicResult() {
        viewModelScope.launchSafely {
            val response = SessionManager.apiService
                .getTopicArticles(getTopicId(), TopicHelper.getTopicPassword(getTopicId()))
            if (response.isSuc()) _questionAnswers.emit(response.data!!)
        }
    }

    fun getFollowing(): MutableSharedFlow<Boolean> = canEditTopic

    fun getKnowledgeDetail(): SharedFlow<KnowledgeList> {
        return knowledgeDetail
    }

    /**
     * Uses the open conversation id, or an empty string when none is open.
     */
    fun queryTopicSearch() {
        viewModelScope.launchSafely {
            val response = SessionManager.apiService.getClassifyTask(mConversationId.orEmpty())
            if (response.isSuc()) _topicSearchData2.emit(response.data!!)
        }
    }

    fun getVisibility(): MutableSharedFlow<Boolean> = isFavoriteFlow

    fun getTopicResps(): SharedFlow<List<TopicResp>> = topicList

    /**
     * Emits the response on shareTopicFlow as well as returning it, so both the caller and the
     * collectors see it.
     */
    suspend fun queryTopicShare(s: String): BaseResponse<ShareTopicResp> {
        val response = SessionManager.apiService.getTopicShare(s, TopicHelper.getTopicPassword(getTopicId()).orEmpty())
        shareResult.emit(response)
        return response
    }

    fun getEditable(): MutableSharedFlow<Boolean> = canDeleteTopic

    fun getTopicId(): String = keywordFlow.value

    fun quitTopic(id: String) = viewModelScope.launchSafely {
        val operation = TopicOperation.Quit
        val response = SessionManager.apiService.quitKnowledge(DeleteTopicReq(listOf(id)))
        // The response is paired with the operation so collectors of operationResultFlow can tell a
        // quit apart from other results.
        operationResultFlow.emit(operation to response)
    }

    fun getPublicFlag(): MutableSharedFlow<Boolean> {
        return canSend
    }

    /**
     * Runs block on viewModelScope through launchSafely and returns the job.
     */
    fun runInScope(block: () -> Unit): Job = viewModelScope.launchSafely {
        block()
    }

    fun getManageable(): MutableSharedFlow<Boolean> = canManageTopic

    /**
     * The same value as getTopicId(): the current keywordFlow value.
     */
    fun topicId(): String {
        return topicId
    }

    var isUpdate: Boolean = false

    var selectedIndex: Int = 0

    var isLocalMode: Boolean = false

    var isLoaded: Boolean = false

    var topicResp: TopicResp? = null

    var isFromShare: Boolean = false

    private var _chatScrollController: ChatScrollController? = null

    var pollingJob: Job? = null

    /**
     * Each assignment pushes the new id, or an empty string for null, into _queryFlow, which
     * drives the init block's loader swap and topicDataFlow. The push is launched in a coroutine
     * rather than done inline.
     */
    var mConversationId: String? = null
        set(value) {
            viewModelScope.launchSafely {
                _queryFlow.emit(value ?: "")
            }
            field = value
        }

    var initialQuery: String? = null

    var level: Int = 1

    var topicTitle: String = ""

    var sourceType: String = ""

    var entrySource: String = ""

    /**
     * Another name for _topics; the list edits below go through it.
     */
    private val _messages: MutableStateFlow<List<TopicMessage>> = _topics
    private val knowledgeListResultFlow = MutableSharedFlow<KnowledgeList>()
    /**
     * File listings from loadFolder, searchFiles and the queryTopicFileList methods. There is no
     * replay, so a listing that arrives before a collector subscribes is lost.
     */
    val knowledgeList: SharedFlow<KnowledgeList> = knowledgeListResultFlow.asSharedFlow()

    var isFirstLoad: Boolean = false

    private val _fileOperationResult = MutableSharedFlow<Pair<FileOpType, BaseResponse<Any>>>()
    val fileOperationResult: SharedFlow<Pair<FileOpType, BaseResponse<Any>>> = _fileOperationResult

    val subjectResponse: SharedFlow<BaseResponse<SubjectData>> = _subjectData

    val chatItems: SharedFlow<List<ChatItem>> = _chatItems

    val textResponse: SharedFlow<BaseResponse<String>> = _topicRemarkResult

    val createResponse: SharedFlow<BaseResponse<CreateApiResp>> = _topicAddSiteResult

    val topicSearchResult: SharedFlow<SearchParams.TopicSearchData> = _topicSearchData2

    private val _importedFiles = MutableSharedFlow<List<FileContent>>()
    val importedFiles: SharedFlow<List<FileContent>> = _importedFiles

    private val _generating = MutableSharedFlow<Boolean>()
    val generating: SharedFlow<Boolean> = _generating

    private val _count = MutableSharedFlow<Int>()
    val count: SharedFlow<Int> = _count



    val scrollEvent = MutableSharedFlow<Int>()

    val refreshEvent = MutableSharedFlow<Boolean>()

    var cancelEvent = MutableSharedFlow<Boolean>()

    val selectedFiles = MutableSharedFlow<List<FileContent>>()

    val inputEnabled = MutableSharedFlow<Boolean>()

    var keyboardVisible = MutableSharedFlow<Boolean>()

    var suggestions: List<String>? = null

    val references = CopyOnWriteArrayList<SearchParams.ReferenceItem>()

    /**
     * markId appends here without checking for duplicates.
     */
    private var markedIds: MutableList<String> = ArrayList()

    inner class MessageStore(private val conversationId: String) {

        init {
            // Local-only topics are not synced from the database on creation
            if (!isLocalMode) {
                startSync()
            }
        }

        private val database: AppDatabase = AppDatabase.getInstance()

        private val dao: TopicMessageDao = database.topicMessageDao()

        suspend fun getMessages(): List<TopicMessage> = dao.findByConversationId(conversationId)

        fun startSync(): Job = viewModelScope.launchSafely(Dispatchers.IO) {
            _messages.value = getMessages()
        }
    }

    fun readTopicUpdate(): Job = viewModelScope.launchSafely {
        SessionManager.apiService.readTopicUpdate(topicId())
    }

    /**
     * Example: with five messages, a count of 2 leaves the first three, a count of 7 empties the
     * list, and zero or a negative count leaves it as it is. update applies the change atomically
     * against concurrent writers.
     */
    fun removeLastMessages(count: Int) {
        _messages.update { list ->
            if (count > 0) {
                if (count >= list.size) emptyList() else list.dropLast(count)
            } else {
                list
            }
        }
    }

    /**
     * Removes every message whose id matches one in messagesToRemove; matching is by id, not by
     * object.
     */
    fun removeMessages(messagesToRemove: List<TopicMessage>) {
        _messages.update { list ->
            list.filter { message -> messagesToRemove.none { it.id == message.id } }
        }
    }

    /**
     * Puts message in place of every entry with that id; with no match the list keeps the same
     * contents.
     */
    fun replaceMessage(id: String, message: TopicMessage) {
        _messages.update { list ->
            list.map { if (it.id == id) message else it }
        }
    }

    fun markId(id: String) {
        markedIds.add(id)
    }

    /**
     * The response is tagged ShareHide so collectors of operation results can tell it from other
     * operations.
     */
    fun hideShareTopic(topicId: String) {
        viewModelScope.launchSafely {
            operationResultFlow.emit(FileOpType.ShareHide to SessionManager.apiService.hideTopicShare(topicId))
        }
    }

    /**
     * Creates the shared ChatScrollController once for this topic and reuses it afterwards. On
     * later calls a non-empty question sets its query, and each null callback keeps the one
     * already installed, so uploadFiles, which passes only nulls, changes nothing. On the first
     * call question is not applied.
     */
    fun bindRenderer(
        question: String?,
        onFileClick: ((FileContent, Int) -> Unit)?,
        onClick: ((FileContent) -> Unit)?,
        onImageClick: ((String, String) -> Unit)?,
        onText: ((String) -> Unit)?,
        onExpose: ((Int, Int) -> Unit)?
    ): ChatScrollController {
        if (_chatScrollController === null) {
            _chatScrollController = ChatScrollController.create(
                topicId,
                onFileClick,
                onClick,
                onImageClick,
                onText,
                onExpose
            )
        } else {
            if (!question.isNullOrEmpty()) {
                _chatScrollController!!.setQuery(question)
            }
            _chatScrollController!!.setRenderCallback(onFileClick ?: _chatScrollController!!.renderCallback())
            _chatScrollController!!.setClickCallback(onClick ?: _chatScrollController!!.clickCallback())
            _chatScrollController!!.setPairCallback(onImageClick ?: _chatScrollController!!.pairCallback())
            _chatScrollController!!.setSingleCallback(onText ?: _chatScrollController!!.singleCallback())
            _chatScrollController!!.setIndexCallback(onExpose ?: _chatScrollController!!.indexCallback())
        }

        return _chatScrollController!!
    }

    /**
     * Imports the chosen documents into the current topic by id and title. Successful data is also
     * emitted on importedFiles; the response is returned in every case, so the caller can show a
     * failure.
     */
    suspend fun importDocuments(documents: List<LearnParams.DocumentData>): BaseResponse<List<FileContent>> {
        val documentList = documents.map { doc ->
            SystemImportDoc(doc.docId, doc.title)
        }

        val request = SystemImportReq(documentList)
        val response = SessionManager.apiService.systemImport(topicId, request)

        val data = response.data
        if (!response.isSuc() || data == null) {
            return response
        }
        _importedFiles.emit(data)
        return response
    }

    /**
     * level starts at 1, so a topic counts as a sub level only once level is set to 2 or more.
     */
    fun isSubLevel(): Boolean = level >= 2

    suspend fun modifyTopic(req: ModifyTopicReq): BaseResponse<Any> =
        SessionManager.apiService.modifyKnowledgeInfo(topicId(), req)

    /**
     * Appends at the end. The new list replaces the old one, so collectors of messages are
     * notified.
     */
    fun addMessage(message: TopicMessage) {
        _messages.value = _messages.value + message
    }
    /**
     * An empty article or topic id sends nothing and emits no result.
     */
    fun moveTopicArticle(articleId: String, topicId: String) {
        if (articleId.length == 0 || topicId.length == 0) {
            return
        }
        viewModelScope.launch {
            operationResultFlow.emit(
                TopicOperation.MoveArticle to SessionManager.apiService.moveArticleFileToTopic(
                    articleId,
                    MoveTopicArticleReq(topicId)
                )
            )
        }
    }
    /**
     * Publishes the generating state on generating and keeps hasNextPage equal to it.
     */
    fun setTexting(boolean: Boolean) {
        viewModelScope.launch {
            _generating.emit(boolean)
        }
        hasNextPage = boolean
    }
    /**
     * Sends byUser for the current topic; the result is tagged ChangeByUser.
     */
    fun changeByUser(byUser: String) = viewModelScope.launch {
        operationResultFlow.emit(
            TopicOperation.ChangeByUser to SessionManager.apiService.changeTopicByUser(
                getTopicId(),
                ChangeByUserReq(byUser)
            )
        )
    }

    /**
     * Moves fileIds into folder dirId. The ids travel in a DeleteTopicReq, and the result is
     * tagged MoveFile.
     */
    fun moveTopicFile(dirId: String, fileIds: List<String>) {
        viewModelScope.launch {
            operationResultFlow.emit(
                TopicOperation.MoveFile to SessionManager.apiService.moveFile(
                    dirId,
                    DeleteTopicReq(fileIds)
                )
            )
        }
    }

    /**
     * Writes the topic id, which restarts topicDataFlow's conversation sync for that id.
     */
    fun setInput(value: String) {
        keywordFlow.value = value
    }

    /**
     * op is the tag the result carries on operation results; scrollRatio defaults to 0.5 and imgId
     * to null.
     */
    fun changeCover(
        op: TopicOperation,
        target: String,
        id: String,
        imgId: String? = null,
        scrollRatio: Float = 0.5f
    ) {
        viewModelScope.launch {
            operationResultFlow.emit(
                op to SessionManager.apiService.updateCoverImage(
                    target,
                    id,
                    ChangeCoverReq(imgId, scrollRatio)
                )
            )
        }
    }
    /**
     * Forwards message to textFlow; with no collector the emission is dropped.
     */
    fun onNewChat(message: String) = viewModelScope.launch {
        textState.emit(message)
    }

    /**
     * Copies the topic's fields into the view model's own: id into keywordFlow, dirRootId into
     * topicDescription, name into topicName, description, permissionType into page and ownerId
     * into currentQuery. A null topic changes only the topic property and keeps the older values.
     */
    fun setTopic(topic: TopicResp?) {
        topic?.let {
           setInput(it.id)
            topicDescription = it.dirRootId
            topicName = it.name
            description = it.description
            page = it.permissionType
            currentQuery=it.ownerId
        }
        this.topic=topic
    }
    val questionAnswers2 : StateFlow<List<QuestionAnswer>> = MutableStateFlow(emptyList())
    var archived :MutableSharedFlow<Boolean> = _archivedFlow

    val fileContents2 = MutableSharedFlow<List<FileContent>>()
    var conversationId: String? = null
    lateinit var subscriptionStatus2: MutableSharedFlow<SubscriptionStatusData>
    lateinit var countFlow2: MutableSharedFlow<Int>

    /**
     * Handles one server-sent data line for the answer topicMessage; message is the user's message
     * when there is one. Lines with a known type update ids, the database or the error flow and
     * return. Other lines with choices feed text, reasoning, highlights and citations into
     * topicMessage. Every exception is logged and returned as a failed Result instead of being
     * thrown.
     */
    fun parseChat(
        data: String,
        api: StreamApi,
        topicMessage: TopicMessage,
        message:TopicMessage? = null
    ) : Result<Unit> {
        return runCatching {
            // The terminal line closes the stream, clears the generating state and marks the
            // answer finished.
            if (data == "[DONE]"){
                api.close()
                setTexting(false)
                topicMessage.status = MessageStatus.FINISHED.status
                topicMessage.isAnswerEnd = true
                // A "generated" event has already emitted the final message
                if(!isRefreshing) {
                    viewModelScope.launch {
                        _topicMessage.emit(topicMessage)
                    }
                }
                return@runCatching
            }
            // A line without a type gets an empty string from optString, matches no branch and
            // falls through to the choices handling.
            val mJObject = JSONObject(data)
            val eventType = mJObject.optString("type")
            when(eventType){
                "user_message_init" -> {
                    val eventData = selectGson(true).fromJson(data, EventData::class.java).data
                    eventData?.id?.let {
                        topicMessage.parentId = it
                        if (message != null) {
                            message.id = it
                            message.createTime = currentTimestamp()
                            viewModelScope.launch {
                                AppDatabase.getInstance().topicMessageDao().insertAndReturnId(message)
                            }
                        }
                    }
                    return@runCatching
                }
                "response_message_init"->{
                    val eventData = selectGson(true).fromJson(data, EventData::class.java).data
                    eventData?.id?.let {
                        parentId = it
                        topicMessage.id = it
                        topicMessage.createTime = currentTimestamp()
                        viewModelScope.launch {
                            AppDatabase.getInstance().topicMessageDao().insertAndReturnId(topicMessage)
                        }
                    }
                    return@runCatching
                }

                "error"->{
                    // The whole line is read as a GenerateError and sent to errorFlow;
                    // topicMessage is left unchanged.
                    val mData = selectGson(true).fromJson(data, GenerateError::class.java)

                    mData?.let {
                        viewModelScope.launch {
                            _errorMessage.emit(it)
                        }
                    }

                    return@runCatching
                }

                "generated" -> {
                    // Only the data object is read as the finished message. replaceMessage matches
                    // by id, so the list entry replaced is the one whose id an earlier
                    // response_message_init assigned.
                    val mData = selectGson(true).fromJson(mJObject.optJSONObject("data")?.toString(), TopicMessage::class.java)

                    mData?.let {
                        // Setting this makes the "[DONE]" branch skip its emit, so the final
                        // message is not emitted twice. sendMessage resets it for the next answer.
                        isRefreshing = true
                        it.isAnswerEnd = true
                        it.assembleSourceData()
                        replaceMessage(it.id, it)
                        viewModelScope.launch {
                            _topicMessage.emit(it)
                        }

                    }

                    return@runCatching
                }

                "conversation_init" -> {
                    val eventData = selectGson(true).fromJson(data, EventData::class.java).data
                    eventData?.id?.let {
                        message?.conversationId = it
                        topicMessage.conversationId = it
                        mConversationId = it
                    }
                    return@runCatching
                }

            }


            // Lines with choices carry the streamed delta. Images, when present, are added to
            // referenceItems before the deltas are read.
            if (mJObject.has("choices")) {
                val responseData = selectGson(true).fromJson(data, ResponseData::class.java)

                responseData.images?.let {
                    referenceItems.addAll(it)
                }

                // Each delta updates one kind of data, checked in order: text content, then
                // reasoning, then highlights, then citations. The first non-empty one wins.
                responseData.choices.forEach { choice ->
                    choice.delta.let { delta ->

                        if (!delta.content.isNullOrEmpty()) {
                            val textItem = TextItem(
                                delta.content,
                                "text"
                            )

                            textItems.add(
                                textItem
                            )
                            // The stage always holds every chunk so far, not just the new one.
                            // Example: after the chunks Hel and lo the stage texts are [Hel, lo];
                            // images are attached only once some have been received.
                            val stage = Stage(
                                texts = textItems.toMutableList(),
                                extra = if(referenceItems.isEmpty()) null else TopicStageExtra().apply { images = referenceItems.toList() }
                            )

                            topicMessage.content = Content(
                                text = null,
                                stages = listOf(stage)
                            )

                            // Blank text chunks are not emitted
                            if (delta.content.trim().isEmpty()) {
                                return@forEach
                            }

                        } else if (!delta.reasoning_content.isNullOrEmpty()) {
                            val text = delta.reasoning_content.trim()
                            if (text.isNotEmpty()) {
                                topicMessage.responseText = text
                            }

                        } else if(!delta.highlights.isNullOrEmpty()) {
                            topicMessage.highlight = delta.highlights
                            topicMessage.assembleSourceData()
                        } else if(!delta.citations.isNullOrEmpty()) {
                            topicMessage.citation = delta.citations
                            topicMessage.assembleSourceData()
                        }

                        // Reached for every delta except a blank text chunk, including deltas with
                        // none of the four fields set.
                        viewModelScope.launch {
                            _topicMessage.emit(topicMessage)
                        }
                    }
                }
                LogUtil.debug("New responseData: $responseData")

            }
        }.onFailure {
            // The exception is only logged; nothing here closes the stream, so later lines are
            // still handled.
            LogUtil.error("parseChat error", it)
        }
    }
    /**
     * More names for the replayed file and selection flows declared above; setAllSelected and
     * deleteSelectedFiles read them.
     */
    val filesFlow: MutableSharedFlow<List<FileContent>> = _searchCompletedFlow
    val selectedFilesFlow: MutableSharedFlow<List<FileContent>> = _pendingFilesFlow

    val imageEvents: MutableSharedFlow<ImageData> = _imageData
    val imageState: SharedFlow<ImageData> = _imageData
    val articleItem: SharedFlow<NewArticleItem> = _articleState
    val fileContentResult: MutableSharedFlow<BaseResponse<FileContent>> = _fileRespFlow
    val toggleFlow: MutableSharedFlow<Boolean> = _conversationHandlerEvent
    var visibleFlow: MutableSharedFlow<Boolean> = _closeEvent
    var enabledFlow: MutableSharedFlow<Boolean> = _archivedFlow
    var isLoading: Boolean = false

    var currentText: String? = null

    /**
     * Only the owner and the cooperators edit a topic; for everyone else it is read-only. Before the subject data
     * arrives nothing counts as read-only.
     */
    fun isReadOnly(): Boolean {
        val permission = subjectData.latestValue()?.data?.permission ?: return false
        return !(permission.owner || permission.cooperator)
    }

    /** The owner and the cooperators may edit the topic's files, articles and questions. */
    fun hasMultipleTurns(): Boolean = !isReadOnly()

    /** Set from the topic detail: true for the owner or a cooperator. */
    fun canEdit(): Boolean = isEditable

    /** The topic is the user's own: the owner adds files and answers the questions put to it. */
    val isSearchInProgress: Boolean
        get() = subjectData.latestValue()?.data?.permission?.owner == true

    /**
     * Delegates to the subject data's own check; before the detail arrives the answer is false.
     */
    fun checkFilePermission(block: (Permission) -> Boolean): Boolean {
        return subjectData.latestValue()?.data?.checkFilePermission(block) ?: false
    }

    /**
     * The answer lands on subscriptionStatus, the same flow getSubscriptionStatus returns.
     */
    fun queryDeletePermission(): Job = viewModelScope.launch {
        val response = SessionManager.apiService.getDeletePermission(getTopicId())
        if (response.isSuc()) {
            _subscriptionStatusState.emit(response.data!!)
        }
    }

    /**
     * Uploads through the shared ChatScrollController. bindRenderer with only nulls creates it if
     * needed without touching its callbacks.
     */
    fun uploadFiles(
        ids: List<String>,
        contents: List<FileContent>,
        progressCallback: ((FileContent, Int) -> Unit)?,
        onComplete: ((List<FileContent>) -> Unit)?,
    ) {
        bindRenderer(null, null, null, null, null, null).uploadFiles(ids, contents, progressCallback, onComplete)
    }

    /**
     * Resets the chat. It closes the stream, empties the messages and the answer accumulators,
     * clears the generating state and forgets the conversation and parent ids; clearing
     * mConversationId also pushes an empty id into _queryFlow.
     */
    fun clearChatMessage() {
        chatApi?.close()
        viewModelScope.launch {
            _messages.emit(emptyList())
        }
        isSharing = false
        textItems.clear()
        referenceItems.clear()
        setTexting(false)
        mConversationId = null
        parentId = null
    }

    /**
     * Sends the share settings for topic id. The response goes to shareTopicFlow, where
     * shareTopicExtra and queryTopicShare also emit, so collectors cannot tell the three apart.
     */
    fun shareTopic(
        id: String,
        active: Boolean,
        canEdit: Boolean,
        canDownload: Boolean,
        reGenerate: Boolean,
        hideLeftMenu: Boolean,
    ) {
        viewModelScope.launch {
            _topicShareData.emit(
                SessionManager.apiService.shareTopic(
                    id,
                    ShareTopicReq(active, canEdit, canDownload, reGenerate, hideLeftMenu),
                ),
            )
        }
    }

    fun queryFileVideoInfo(id: String): Job = viewModelScope.launch {
        _videoInfoState.emit(SessionManager.apiService.getFileVideo(id))
    }

    /**
     * Null fields are passed through as null in the request.
     */
    fun shareTopicExtra(
        id: String,
        closeFilePermission: Boolean?,
        canDownload: Boolean?,
        noLoginCanVisit: Boolean?,
        needVerifyPassword: Boolean?,
        password: String?,
    ): Job = viewModelScope.launch {
        _topicShareData.emit(
            SessionManager.apiService.shareTopicExtra(
                id,
                ShareTopicExtraReq(closeFilePermission, canDownload, noLoginCanVisit, needVerifyPassword, password),
            ),
        )
    }

    /**
     * Sends recordArticleClick for the current topic.
     */
    fun clearLatestArticle(): Job = viewModelScope.launch {
        SessionManager.apiService.recordArticleClick(getTopicId())
    }

    /**
     * Successful statistics replace knowledgeStat; loadData and onPageResume both call this.
     */
    fun queryKnowledgeStat(): Job = viewModelScope.launch {
        val response = SessionManager.apiService.getKnowledgeStatistics(getTopicId())
        if (response.isSuc()) {
            _knowledgeStatFlow.emit(response.data!!)
        }
    }

    /**
     * Releases the player resources when the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        releasePlayer()
    }

    /**
     * Releases fileHelper and then every ChatScrollController through the class-level releaseAll.
     */
    fun releasePlayer() {
        fileHelper?.release()
        fileHelper = null
        ChatScrollController.releaseAll()
    }
    var currentPage = 0
    var isStopped = false
    var isEditable = false
    var scrollController: ChatScrollController? = null
    var chatApi: StreamApi? = null
    val searchText = MutableStateFlow("")
    val inputText = MutableStateFlow("")
    val topicListFlow: SharedFlow<List<TopicResp>> = _topicList
    val knowledgeListDataFlow: MutableSharedFlow<KnowledgeListData> = _createdKnowledge
    var isLoadingMore = false
    val myTopicFlow: SharedFlow<MyTopicData> = _myTopicData
    val topicDetailFlow: SharedFlow<BaseResponse<TopicResp>> = _topicDetailData
    val fileOperationFlow: SharedFlow<Pair<CopyOperation, BaseResponse<Any>>> = _topicSearchData
    val knowledgeListSource: MutableSharedFlow<KnowledgeList> = _knowledgeData4
    val titleFlow: MutableSharedFlow<String> = _topicShareState
    val shareResultFlow: MutableSharedFlow<BaseResponse<String>> = _topicRemarkResult
    val createApiFlow: SharedFlow<BaseResponse<CreateApiResp>> = _topicAddSiteResult
    val latestArticleSource: MutableSharedFlow<String> = MutableSharedFlow()
    val latestArticleFlow: SharedFlow<String> = latestArticleSource
    val recentUpdateFlow: StateFlow<List<TopicRecentUpdate>> = _recentUpdatesFlow
    var loadingFlow: MutableSharedFlow<Boolean> = _loadingEvent
    var refreshFlow: MutableSharedFlow<Boolean> = _refreshEvent
    var emptyFlow: MutableSharedFlow<Boolean> = _finishEvent
    var selectedFileIds: Set<String> = emptySet()

    /**
     * Submits a message to the knowledge chat stream.
     */
    fun sendMessage(
        query: String,
        aiMessage: TopicMessage,
        userMessage: TopicMessage? = null,
        parentMsgId: String? = null,
        mode: Int = 0
    ) {
        // Closing the previous stream first means at most one answer streams at a time; the flags
        // and accumulators reset below belong to that earlier answer.
        val topicMessage = aiMessage
        chatApi?.close()
        isStopped = false
        // isRefreshing is cleared so the new answer's [DONE] emits it again, unless its own
        // generated event sets the flag first.
        isRefreshing = false

        textItems.clear()
        referenceItems.clear()

        setTexting(true)
        isSharing = false

        // Both messages belong to the open conversation; the user message's parent is the newest
        // known message.
        topicMessage.conversationId = mConversationId
        userMessage?.conversationId = mConversationId
        userMessage?.parentId = parentId

        // The parameters come from buildSseParams, with mode 0 unless the caller asks otherwise.
        // Every data line goes to parseChat together with the user message.
        chatApi = StreamApi("/api/knowledge/chat")
            .setParams(buildSseParams(query, parentMsgId ?: "", mode))
            .enableJsonBody()
            .setOnDataReceive { data, api ->
                parseChat(data, api, topicMessage, userMessage)
            }
            .setOnReconnect { api ->
                setTexting(false)
                textItems.clear()
                referenceItems.clear()
                // On reconnect, once the answer has an id, the request switches to mode 2 with
                // that id as reference, the same form MessageRepository uses to resume a WIP
                // message. Before that the original parameters are sent again.
                if (topicMessage.id.isNotEmpty()) {
                    api.setParams(buildSseParams(query, topicMessage.id, 2))
                }
            }
            .connect()
    }

    fun updateTopicField(
        action: String,
        name: String
    ): Job = viewModelScope.launch {
        // Sends action and name in a CreateApiReq to editApiKey; the response goes to
        // createApiResult.
        _topicAddSiteResult.emit(SessionManager.apiService.editApiKey(CreateApiReq(action, name)))
    }

    fun refreshTopic(showLoading: Boolean? = null) {
        // Re-reads the detail through queryTopicDetailV2 without a share key.
        queryTopicDetailV2(null)
    }

    fun closeVideoSlideDialog(): Job = viewModelScope.launch {
        // Emits 0 on indexFlow.
        _topicIndexFlow.emit(0)
    }

    fun queryLatestArticle(): Job = viewModelScope.launch {
        val response = SessionManager.apiService.getLatestArticle(topicId)
        // Only a successful latest article is emitted, on articleItemFlow.
        if (response.isSuc()) {
            _articleState.emit(response.data!!)
        }
    }

    fun queryRecentUpdate(): Job = viewModelScope.launch {
        val response = SessionManager.apiService.getRecentlyUpdatedTopics(topicId)
        // Only a successful list replaces recentUpdates.
        if (response.isSuc()) {
            _recentUpdatesFlow.emit(response.data!!)
        }
    }

    /**
     * Updates the share state of the current topic.
     */
    suspend fun shareTopic(
        refresh: Boolean
    ): BaseResponse<String> =
        SessionManager.apiService.shareKnowledge(topicId, TopicShareReq(refresh))

    fun copyTopicFile(
        dirId: String,
        fileIds: List<String>
    ) {
        // Copies the files into folder dirId; the result is tagged CopyFile.
        viewModelScope.launch {
            operationResultFlow.emit(
                CopyOperation.CopyFile to SessionManager.apiService
                    .copyFile(
                        dirId,
                        DeleteTopicReq(fileIds)
                    )
            )
        }
    }

    /**
     * Stops the stream and marks the answer as ended and stopped. The marked message is both
     * emitted and written back to its database row.
     */
    fun stopMessage(topicMessage: TopicMessage) {
        chatApi?.close()
        isStopped = true
        setTexting(false)
        topicMessage.isAnswerEnd = true
        topicMessage.isStoped = true

        viewModelScope.launch {
            _topicMessage.emit(topicMessage)
        }
        viewModelScope.launch {
            AppDatabase.getInstance().topicMessageDao().update(topicMessage)
        }
    }

    /**
     * Searches documents by text; the whole response, success or not, goes to documents.
     */
    fun createSearch(text: String): Job = viewModelScope.launch {
        documentsFlow.emit(SessionManager.apiService.documentSearch(text))
    }
    private var isModified: Boolean = false
    private var currentIndex = 0
    private var uploader: FileUploader? = null
    private var idList: List<String> = emptyList()
    private val createdState: SharedFlow<KnowledgeListData> = _createdKnowledge

    private val knowledgeListState: MutableSharedFlow<KnowledgeListData> = _knowledgeDataResult
    /**
     * A getter because operationResultFlow is declared further down.
     */
    private val resultFlow: SharedFlow<Pair<TopicOperation, BaseResponse<*>>>
        get() = operationResultFlow
    val fileContentFlow = MutableSharedFlow<BaseResponse<FileContent>>()

    /**
     * Like MessageLoader, starts a load of the conversation's messages on creation unless the
     * topic is read-only.
     */
    inner class ConversationStore(private val conversationId: String) {

        private val database: AppDatabase = AppDatabase.getInstance()
        private val messageDao: TopicMessageDao = database.topicMessageDao()

        // Messages are loaded right away unless the topic is read-only.
        init {
            // Kotlin runs this block after the database and messageDao initializers above,
            // because they are declared before it.
            if (!isReadOnly()) {
                loadMessages()
            }
        }

        suspend fun getMessages(): List<TopicMessage> {
            return messageDao.findByConversationId(conversationId)
        }

        fun loadMessages(): Job = viewModelScope.launchSafely(Dispatchers.IO) {
            messageDao.findByConversationId(conversationId)
        }
    }

    /**
     * Creates a topic and emits the response on topicResponse, the same flow the topic detail
     * uses.
     */
    fun createTopic(
        name: String,
        description: String,
        v4: Boolean? = null,
        hidden: Boolean? = null
    ) {
        viewModelScope.launchSafely {
            val baseResponse = createTopicRemote(name, description, v4, hidden)
            topicResult.emit(baseResponse)
        }
    }

    /**
     * Returns page, which setTopic fills with the topic's permissionType.
     */
    fun getPageNumber(): Int {
        return page
    }

    fun getCurrentIndex(): Int {
        return currentIndex
    }

    /**
     * Emits show on loadingFlow.
     */
    fun updateKnowledgeMapButton(show: Boolean): Job {
        return viewModelScope.launchSafely {
            _loadingEvent.emit(show)
        }
    }


    fun queryTopicCover() {
        viewModelScope.launchSafely {
            val baseResponse = SessionManager.apiService.getCoverImages()
            // Successful cover images go to imageFlow.
            if (baseResponse.isSuc()) {
                _imageData.emit(baseResponse.data!!)
            }
        }
    }


    /**
     * Reads the detail with the share key and the stored password; on success setTopic copies its
     * fields. The response is emitted on subjectData either way, so passwordRequiredFlow and the
     * permission checks also see failures.
     */
    fun queryTopicDetail(shareKey: String?) {
        viewModelScope.launchSafely {
            val result = SessionManager.apiService.getTopicDetail(getTopicId(), shareKey, TopicHelper.getTopicPassword(getTopicId()))
            val value = result.data
            if (result.isSuc()&&value!=null) {

                setTopic(value.asTopicResp())
            }
            _subjectData.emit(result)
        }
    }


    fun uploadFile(
        file: File,
        onProgress: ((FileContent, Int) -> Unit)?,
        onSuccess: ((FileContent) -> Unit)?,
        onFailure: ((String, String) -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        // Starts an upload into the current topic; the uploader is kept in uploader, replacing any
        // earlier one.
        FileUploader(viewModelScope, getTopicId(), onProgress, onSuccess, onFailure, onError).also { uploader = it }.uploadFile(file)
    }

    fun uploadFileUrl(
        url: String,
        onProgress: ((FileContent, Int) -> Unit)?,
        onSuccess: ((FileContent) -> Unit)?,
        onFailure: ((String, String) -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        // Same as uploadFile, but the content is fetched from url.
        FileUploader(viewModelScope, getTopicId(), onProgress, onSuccess, onFailure, onError).also { uploader = it }.uploadUrl(url)
    }



    suspend fun createTopicRemote(
        name: String?,
        description: String?,
        v4: Boolean?,
        hidden: Boolean?
    ): BaseResponse<TopicResp> {
        // A null name or description is sent as an empty string.
        val createTopicReq = CreateTopicReq(
            name.orEmpty(),
            description.orEmpty(),
            v4,
            hidden
        )
        return SessionManager.apiService.createTopic(createTopicReq)
    }

    /** The user's topics, into topicList. */
    fun queryTopicList() {
        viewModelScope.launchSafely {
            val resp = SessionManager.apiService.getTopics(null)
            // Only a successful list is emitted, with null data turned into an empty list.
            if (resp.isSuc()) _topicList.emit(resp.data.orEmpty())
        }
    }

    fun deleteTopic(id: String) {
        viewModelScope.launchSafely {
            // The request takes a list, so a single id is wrapped; the result is tagged Delete so
            // operationResultFlow observers can tell it from other file operations.
            val trashTopicRsp = SessionManager.apiService.trashTopic(DeleteTopicReq(listOf(id)))
            operationResultFlow.emit(FileOpType.Delete to trashTopicRsp)
        }
    }

    fun getRecentUpdates():SharedFlow<List<TopicRecentUpdate>> = recentUpdates

    fun getTopicPosters(): SharedFlow<List<TopicPoster>> = postersFlow

    fun queryTopicArticle(pageIndex: Int, pageSize: Int) {
        viewModelScope.launchSafely {
            val knowledgeArticles = SessionManager.apiService.getKnowledgeArticles(getTopicId(), pageIndex, pageSize)
            // Successful article pages go to articleState.
            if (knowledgeArticles.isSuc()) {
                _newArticleData.emit(knowledgeArticles.data!!)
            }
        }
    }

    fun getSubscriptionStatus(): SharedFlow<SubscriptionStatusData> {
        return subscriptionStatus
    }

    fun subscribeTopic(): Job = viewModelScope.launchSafely {
        // Emits 0 on countFlow; nothing is sent to the server.
        _countFlow.emit(0)
    }




    // 获取知识库文件列表（带搜索）
    fun queryTopicFileList(dirRootId: String) {
        viewModelScope.launch {
            // The search text comes from keyword. A success goes to knowledgeList, a failure's
            // message to titleFlow.
            val result = SessionManager.apiService.searchKnowledge(topicId, dirRootId, keyword.value)
            if (result.isSuc()) {
                knowledgeListResultFlow.emit(result.data!!)
            } else {
                titleFlow.emit(result.errMsg)
            }
        }

    }


    fun queryTopicFileListV2(dirRootId: String, searchKey: String?) {
        // 使用 Debounce 进行搜索防抖
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Example: calls at 0 ms and 600 ms cancel the first before its wait ends, so a single
            // request goes out, at about 1600 ms.
            delay(1000)
            val result = SessionManager.apiService.searchKnowledge(topicId, dirRootId, searchKey.orEmpty())
            if (result.isSuc()) {
                knowledgeListResultFlow.emit(result.data!!)
            } else {
                titleFlow.emit(result.errMsg)
            }
        }
    }


    fun queryTopicFileListAll(searchKey: String?) {
        // 使用 Debounce 进行搜索防抖
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            delay(1000)
            // Searches the whole topic rather than one folder, with the same one-second wait.
            val result = SessionManager.apiService.searchTopic(topicId, searchKey.orEmpty())
            if (result.isSuc()) {
                knowledgeListResultFlow.emit(result.data!!)
            } else {
                titleFlow.emit(result.errMsg)
            }
        }
    }


    suspend fun requestDeleteTopics(idList: List<String>?): BaseResponse<Any> {
        // A null list is sent as an empty one.
        return SessionManager.apiService.trashFile(DeleteTopicReq(idList.orEmpty()))
    }

    fun deleteTopicFile(ids: List<String>) {
       viewModelScope.launch {
           // Trashes the files; the result is tagged DeleteFile.
           operationResultFlow.emit(TopicOperation.DeleteFile to requestDeleteTopics(ids))
       }
    }
    val knowledgeBaseEvents: SharedFlow<List<KnowledgeBase>> = knowledgeBases.asSharedFlow()

    /**
     * Unlike queryTopicDetail, this also sets isEditable from the response's permission.
     */
    fun queryTopicDetailV2(shareKey: String?) {
        viewModelScope.launch {
            val res = SessionManager.apiService.getSharedTopicDetail(
                topicId, shareKey = shareKey, pwd = TopicHelper.getTopicPassword(topicId),
            )
            when {
                res.isSuc() && res.data != null -> {
                    // Editing is allowed only for a cooperator or owner. A failed response
                    // leaves the previous value unchanged.
                    isEditable = res.data?.permission?.cooperator == true || res.data?.permission?.owner == true
                    setTopic(res.data!!.asTopicResp())
                }
            }
            _subjectData.emit(res)
        }
    }

    fun deleteTopicV2(id: String) = viewModelScope.launch {
        // Trashes the topic through trashKnowledge; the result is tagged Delete.
        val res = SessionManager.apiService.trashKnowledge(DeleteTopicReq(listOf(id)))
        operationResultFlow.emit(TopicOperation.Delete to res)
    }

    fun uploadTopicCover(target: String, id: String, file: File) {
        viewModelScope.launch {
            val fileRequestBody = file.asRequestBody()

            // The file goes as a multipart part named file, carrying its own name.
            SessionManager.apiService.uploadCoverImage(target, id, MultipartBody.Part.createFormData("file", file.name, fileRequestBody))
        }
    }

    fun deleteTopicCover(target: String, id: String) {
        viewModelScope.launch {
            val res = SessionManager.apiService.deleteCoverImage(target, id)
            // The result is tagged DeleteCover.
            operationResultFlow.emit(TopicOperation.DeleteCover to res)
        }
    }






    /**
     * The search text queryTopicFileList sends.
     */
    val keyword = MutableStateFlow("")
    val documentsFlow = MutableSharedFlow<BaseResponse<List<LearnParams.DocumentData>>>()

    var editableFlow = MutableSharedFlow<Boolean>()

    var ownerFlow = MutableSharedFlow<Boolean>()

    var _selectedIds: MutableSet<String>? = null
    val _subscriptionUsers: SharedFlow<List<SubscriptionUserData>> = subscriptionUsersFlow.asSharedFlow()

    private var topicIds: MutableList<String>? = null
    fun getTopicIds(): MutableList<String>? {
        return topicIds
    }

    fun startChatScroll(
        onFileClick: ((FileContent, Int) -> Unit)?,
        onFileDetail: ((FileContent) -> Unit)?,
        onLinkClick: ((String, String) -> Unit)?,
        onLinkDetail: ((String) -> Unit)?
    ) {
        // Binds the given callbacks to the shared controller, leaving its expose callback as it
        // was, and starts it.
        bindRenderer(null, onFileClick, onFileDetail, onLinkClick, onLinkDetail, null).start()
    }

    private var messageLoader: MessageLoader? = null
    val canLoadMoreState
        get() = canLoadMore

    val _flagFlow = MutableStateFlow("")
    val knowledgeList2 = knowledgeListResultFlow.asSharedFlow()
    val knowledgeDataFlow = MutableSharedFlow<KnowledgeListData>()

    private val shareTopicState = MutableSharedFlow<BaseResponse<ShareTopicResp>>()

    private val _imageFlow = MutableSharedFlow<ImageData>()

    private val errorState = MutableSharedFlow<GenerateError>()

    private val textState = MutableSharedFlow<String>()
    val textFlow = textState.asSharedFlow()

    private val _boolFlow = MutableSharedFlow<Boolean>()
    val subscribers = subscriptionUsersFlow.asSharedFlow()

    /**
     * Declared late but used only in method bodies and getters, so it is assigned before any of
     * them runs. It has no replay or buffer, so a result emitted while nothing collects is
     * dropped.
     */
    private val operationResultFlow = MutableSharedFlow<Pair<TopicOperation, BaseResponse<*>>>()
    /** The result of each topic operation (create, delete, hide share, rename, cover, move ...), tagged with it. */
    val operationResults: SharedFlow<Pair<TopicOperation, BaseResponse<*>>> = operationResultFlow

    private val _posters = MutableStateFlow<List<TopicPoster>>(emptyList())


    fun queryTopicListBySource(
        source: String,
        query: String,
        index: Int,
        size: Int
    ) = viewModelScope.launch {
        // Routes a successful page by source: Create to createdFlow, Subscription to
        // knowledgeListFlow and Chargeable to knowledgeDataFlow. Any other source and every
        // failure emit nothing.
        fetchTopicList(source, query, index, size).let {
            val data = it.data
            if (it.isSuc() && data != null) {
                if (source == TopicSource.Create.source) {
                    _createdKnowledge.emit(data)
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
        // Example: the input notes > ROOT ID: 42 more gives > ROOT ID: 42. Only the first marker
        // counts, and input without one comes back unchanged.
        val uk = Regex("> ROOT ID: (\\d+)").let {
            it.find(input)?.run {
                "> ROOT ID: ${groupValues[1]}"
            } ?: resolveRootId(input)
        }
        return uk
    }

    /** Without the marker the input itself stands for the root id. */
    private fun resolveRootId(input: String): String = input

    fun queryTopicInfo() {
        viewModelScope.launch {
            // Successful subscription statistics go to myTopicData.
            SessionManager.apiService.getSubscriptionStatistics().let {
                if (it.isSuc()) {
                    myTopic.emit(it.data!!)
                }
            }
        }
    }

    fun editTopic(id: String, name: String, description: String) {
        viewModelScope.launch {
            // Sends the name and description for topic id; the result is tagged Edit.
            // updateTopicInfo sends the same request but also updates local state.
            operationResultFlow.emit(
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
                // The callback sees the list before _posterFlow is updated.
                callback?.invoke(it.data!!)
                _posterFlow.emit(it.data!!)
            }
        }
    }

    fun formatFileName(content: String, length: Int): String {
        // Example: Hello, World! with length 20 becomes Hello__World_, then Hello_World_ after
        // collapsing, then Hello_World after trimming. Input with no letters or digits collapses
        // to nothing and gets file_ plus the last four digits of the current milliseconds.
        val safeStr = content.take(length).replace(Regex("[^a-zA-Z0-9]"), "_")
        val collapsed = safeStr.replace(Regex("_+"), "_").trim('_')
        return if (collapsed.isEmpty()) "file_" + System.currentTimeMillis().toString().takeLast(4)
        else collapsed
    }


    /**
     * The same referenceId fills two parameters of requiredParams. The topic id, conversation id
     * and parentId are read when the parameters are built, so a reconnect rebuild sees any ids set
     * since. include carries selectedIds, or null when it is empty.
     */
    private fun buildSseParams(message: String, referenceId: String, mode: Int): Map<String, Any?> {
        return ChatSSERequest()
            .message(message, model = AppPreferences.deepSearchMode)
            .requiredParams(getTopicId(), mode, mConversationId, parentId, referenceId, referenceId)
            .params(
                mapOf(
                    "model" to AppPreferences.topicDeepSearchMode,
                    "scope" to "knowledge",
                    "stream" to true,
                    "token" to RequestEnvironment.encryptCaptchaPayload(),
                    "include" to selectedIds.takeIf { it.isNotEmpty() }
                )
            )
            .getParams()
    }

    // ---- Topic manage, topic info, file list and article screens ----

    /** The title the topic screens show for the open topic. */
    var query: String = ""

    /** Re-reads the first page of the topic's articles into articleState. */
    fun reload() = queryTopicArticle(0, pageSize)

    /** The share key the topic was opened with; sent along with the detail request. */
    var shareKey: String? = null

    /** The topic's root folder; the file lists start there. setTopic keeps it in topicDescription. */
    var dirRootId: String
        get() = topicDescription
        set(value) {
            // Writing dirRootId writes topicDescription, the same field setTopic fills.
            topicDescription = value
        }

    /** 2 lets the user edit the topic's files. setTopic keeps it in page. */
    var permissionType: Int
        get() = page
        set(value) {
            // permissionType is stored in page.
            page = value
        }

    /** setTopic keeps the owner's id in currentQuery. */
    var ownerId: String
        get() = currentQuery.orEmpty()
        set(value) {
            // ownerId is stored in currentQuery.
            currentQuery = value
        }

    var questionNum: Int = 0

    /** Whether the files of the topic may be downloaded (and so copied). */
    val downloadableFlow = MutableStateFlow(false)

    /** Topic name or description changed by updateTopicInfo. */
    val topicUpdateFlow = MutableSharedFlow<Boolean>()

    fun setCanDownloadFile(canDownload: Boolean) {
        // canDownload reads this value back.
        downloadableFlow.value = canDownload
    }

    fun canDownload(): Boolean = downloadableFlow.value

    /** Owners and cooperators add files to the topic. */
    fun canUpload(): Boolean {
        // Before the topic detail arrives, the answer falls back to isEditable.
        val permission = subjectData.latestValue()?.data?.permission ?: return isEditable
        return permission.owner || permission.cooperator
    }

    /**
     * Asks predicate about each tab the user may open: 0 articles, 1 knowledge files, 2 questions
     * and answers. Before the topic detail has arrived every tab counts as open.
     */
    fun hasPermission(predicate: (Int) -> Boolean): Boolean {
        val permission = subjectData.latestValue()?.data?.permission
            ?: return listOf(0, 1, 2).any(predicate)
        // Example: a permission allowing only articles gives tabs [0], so a predicate asking for
        // tab 1 returns false.
        val tabs = mutableListOf<Int>()
        if (permission.canViewArticle) tabs.add(0)
        if (permission.canViewKnowledgeList) tabs.add(1)
        if (permission.canViewComment) tabs.add(2)
        return tabs.any(predicate)
    }

    /** Topic detail (with the share key), then the statistics and the root folder. */
    fun loadData() {
        // The three requests run in separate coroutines. loadFiles reads dirRootId at call time,
        // not from the detail this call requests.
        loadTopicDetail()
        queryKnowledgeStat()
        loadFiles()
    }

    /**
     * Uses the share key the topic was opened with.
     */
    fun loadTopicDetail() = queryTopicDetailV2(shareKey)

    fun loadFiles() = loadFolder(dirRootId)

    fun onPageResume() = queryKnowledgeStat()

    /**
     * After a correct password the whole page is reloaded.
     */
    fun onPasswordVerified() = loadData()

    /** Lists folderId (filtered by search when given) into the file list (knowledgeList). */
    fun loadFolder(folderId: String, search: String = ""): Job = viewModelScope.launchSafely {
        // A successful listing goes to knowledgeList; a failure's message goes to titleFlow, which
        // fileListResult turns into an error.
        val result = SessionManager.apiService.searchKnowledge(topicId, folderId, search)
        if (result.isSuc()) {
            knowledgeListResultFlow.emit(result.data!!)
        } else {
            titleFlow.emit(result.errMsg)
        }
    }

    /** Searches the whole topic for text into the file list (knowledgeList). */
    fun searchFiles(text: String): Job = viewModelScope.launchSafely {
        // Same routing as loadFolder, but across the whole topic.
        val result = SessionManager.apiService.searchTopic(topicId, text)
        if (result.isSuc()) {
            knowledgeListResultFlow.emit(result.data!!)
        } else {
            titleFlow.emit(result.errMsg)
        }
    }

    /** Renames the topic and sets its description; success reloads the detail. */
    fun updateTopicInfo(topicId: String, name: String, description: String): Job =
        viewModelScope.launchSafely {
            val response = SessionManager.apiService.renameTopic(topicId, EditTopicReq(name, description))
            // On success the local name changes at once and topicUpdateFlow fires before the
            // detail is read again, which then sets the fields from the server; a failure's
            // message goes to titleFlow.
            if (response.isCodeSuc()) {
                topicName = name
                topicUpdateFlow.emit(true)
                loadTopicDetail()
            } else {
                titleFlow.emit(response.errMsg)
            }
        }

    /** Each file listing (knowledgeList) or the message of a failed one (titleFlow). */
    val fileListResult: Flow<LoadResult<List<FileContent>>> = merge(
        knowledgeList.map { LoadResult.Success(it.content) },
        titleFlow.map { LoadResult.Error(it) }
    )

    /** Files saved into the topic from outside the app (the WeChat file picker). */
    val upLoadSaveFileId = MutableSharedFlow<LoadResult<List<FileContent>>>()

    /** A file copied into the topic, to be opened once the copy is done. */
    val copyFileId = MutableSharedFlow<LoadResult<FileContent>>()

    /** A shared topic whose detail is refused asks for its password. */
    val passwordRequiredFlow: Flow<Boolean> =
        subjectData.map { !it.isCodeSuc() && !shareKey.isNullOrEmpty() }

    /** Readers who may not edit the topic are asked to log in for more (permission type 2 edits). */
    val loginTipsFlow: Flow<Boolean> =
        subjectData.map { it.isSuc() && it.data?.permissionType != 2 }

    /** Asks the file list to rename its selected file. */
    val renameFileFlow = MutableSharedFlow<Boolean>()

    /** Asks the file list to create a folder in the folder it shows. */
    val createFolderFlow = MutableSharedFlow<Boolean>()

    /**
     * Suspends until the current collectors of renameFileFlow have taken the signal.
     */
    suspend fun renameSelectedFile() = renameFileFlow.emit(true)

    /**
     * Emits false when parentId is empty.
     */
    suspend fun createFolder(parentId: String) = createFolderFlow.emit(parentId.isNotEmpty())

    /** Selects every listed file, or none. */
    suspend fun setAllSelected(selected: Boolean) {
        // Selecting all copies the latest listed files from filesFlow, or an empty list when
        // nothing has been listed.
        selectedFilesFlow.emit(if (selected) filesFlow.latestValue().orEmpty() else emptyList())
    }

    /** Moves the selected files to the trash; the result arrives on fileOperationResult. */
    fun deleteSelectedFiles() = viewModelScope.launch {
        // The ids come from the latest selection, or none if there is no selection; the result is
        // tagged DeleteFile on fileOperationResult.
        val ids = selectedFilesFlow.latestValue()?.map { it.id }.orEmpty()
        _fileOperationResult.emit(TopicOperation.DeleteFile to requestDeleteTopics(ids))
    }

    /** The subscription lives in the topic detail's permission, so a refresh re-reads the detail. */
    fun refreshSubscriptionStatus() = loadTopicDetail()

    // TopicCreateDialog's upload session: uploadFile(dirRootId, ...) names the folder and the callbacks once; each
    // local file, link and pending file added after it goes to that folder and reports through them, its row known
    // by a uuid of its own. A refusal for credits ("积分已用完") goes to onInsufficientQuota, other failures to onError.
    private var sessionFolder: String = ""
    private var sessionProgress: ((FileContent, Int) -> Unit)? = null
    private var sessionError: ((String, String) -> Unit)? = null
    private var sessionNoQuota: ((String) -> Unit)? = null

    fun uploadFile(
        dirRootId: String?,
        onProgressUpdate: (FileContent, Int) -> Unit,
        onError: (String, String) -> Unit,
        onInsufficientQuota: (String) -> Unit,
    ) {
        // A null folder falls back to the topic id. Nothing is uploaded here; the stored folder
        // and callbacks apply to every later uploadLocalFile, uploadLink and startWechatImport
        // until the next call replaces them.
        sessionFolder = dirRootId ?: getTopicId()
        sessionProgress = onProgressUpdate
        sessionError = onError
        sessionNoQuota = onInsufficientQuota
    }

    private fun sessionUploader(): FileUploader {
        // One uuid per uploader, so every callback of one upload reports the same row id.
        val uuid = java.util.UUID.randomUUID().toString()
        // Example: a progress report of 40 sets isUploading true and progress 40; success calls
        // this with 100, which sets isUploading false.
        val progress: (FileContent, Int) -> Unit = { content, percent ->
            content.uuid = uuid
            content.isUploading = percent < 100
            content.progress = percent
            sessionProgress?.invoke(content, percent)
        }
        // Success reuses the progress wrapper at 100. Both failure paths pass the uuid along with
        // the message.
        return FileUploader(viewModelScope, sessionFolder, progress, { progress(it, 100) }, { _, message ->
            if (message == "积分已用完") sessionNoQuota?.invoke(uuid) else sessionError?.invoke(message, uuid)
        }, { message -> sessionError?.invoke(message, uuid) })
    }

    fun uploadLocalFile(file: File) {
        // Each call gets a new uploader and uuid.
        sessionUploader().uploadFile(file)
    }

    fun uploadLink(url: String) {
        sessionUploader().uploadUrl(url)
    }

    fun addPendingFiles(files: List<String>, fileContents: List<FileContent>) {
        // Goes through the shared controller with the session's progress callback and no
        // completion callback.
        uploadFiles(files, fileContents, sessionProgress, null)
    }

    /** Opens WeChat's file chooser mini program, which uploads the chosen chat files into the session's folder. */
    fun startWechatImport() {
        val req = com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req().apply {
            userName = ""
            // The path carries the user's uid and sid from CookieStore, the screen size and the
            // session folder as dirId, so uploadFile(dirRootId, ...) must run first for the chosen
            // files to reach the intended folder.
            path = "/pages/ChooseMessageFile?uid=${app.session.CookieStore.getUid()}${app.session.CookieStore.getSid()}" +
                "&dalrarixApp=android;${app.lifecycle.ScreenUtils.getScreenWidth()};${app.lifecycle.ScreenUtils.getScreenHeight()}" +
                "&type=file&dirId=$sessionFolder&uf=topic"
            // Opens the release build of the mini program.
            miniprogramType = com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        }
        com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(com.dalrarix.framework.utils.AppGlobals.appContext, "").sendReq(req)
    }

    // restother: write sides the pieces CreateApi/QueryTopic emit into
    internal val createResult: MutableSharedFlow<BaseResponse<CreateApiResp>> get() = _topicAddSiteResult
    /**
     * Writable views of the flows behind createApiResult and topicList.
     */
    internal val topicsFlow: MutableSharedFlow<List<TopicResp>> get() = _topicList
}
