package com.dalrarix.main.viewmodel

import androidx.lifecycle.viewModelScope
import com.dalrarix.common.viewmodel.BaseViewModel
import com.dalrarix.main.utils.ChatScrollController
import com.dalrarix.network.bean.ChatItem
import com.dalrarix.network.bean.TextItem
import com.dalrarix.network.bean.TopicMessage
import com.dalrarix.network.database.AppDatabase
import com.dalrarix.network.params.CreateApiResp
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.KnowledgeListData
import com.dalrarix.network.params.LearnParams
import com.dalrarix.network.params.ModifyTopicReq
import com.dalrarix.network.params.NewArticleItem
import com.dalrarix.network.params.QuestionAnswer
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.params.ShareTopicResp
import com.dalrarix.network.params.SubjectData
import com.dalrarix.network.params.SubscriptionStatusData
import com.dalrarix.network.params.SystemImportDoc
import com.dalrarix.network.params.SystemImportReq
import com.dalrarix.network.params.TopicResp
import com.dalrarix.network.params.VideoInfo
import com.dalrarix.network.response.BaseResponse
import coroutine.launchSafely
import app.database.dao.TopicMessageDao
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import app.session.SessionManager

class TopicViewModel : BaseViewModel() {

    var isUpdate: Boolean = false

    var topicSearchData: SearchParams.TopicSearchData? = null

    var shareTopicResp: ShareTopicResp? = null

    var selectedIndex: Int = 0

    var isLocalMode: Boolean = false

    var isLoaded: Boolean = false

    var topicResp: TopicResp? = null

    var isFromShare: Boolean = false

    private var _chatScrollController: ChatScrollController? = null

    var pollingJob: Job? = null

    var mConversationId: String? = null
        set(value) {
            viewModelScope.launchSafely {
                _conversationIdFlow.emit(value ?: "")
            }
            field = value
        }

    var initialQuery: String? = null

    var topicId: String = ""

    var level: Int = 1

    var topicTitle: String = ""

    var sourceType: String = ""

    var entrySource: String = ""

    private val _messages = MutableStateFlow<List<TopicMessage>>(emptyList())

    val knowledgeList: SharedFlow<KnowledgeListData> = _knowledgeList

    var isFirstLoad: Boolean = false

    val topicResponse: SharedFlow<BaseResponse<TopicResp>> = _topicResponse

    val fileOperationResult: SharedFlow<Pair<FileOpType, BaseResponse<Any>>> = _fileOperationResult

    val subjectResponse: SharedFlow<BaseResponse<SubjectData>> = _subjectResponse

    val questionAnswers: SharedFlow<List<QuestionAnswer>> = _questionAnswers

    val chatItems: SharedFlow<List<ChatItem>> = _chatItems

    val textResponse: SharedFlow<BaseResponse<String>> = _textResponse

    val createResponse: SharedFlow<BaseResponse<CreateApiResp>> = _createResponse

    val topicSearchResult: SharedFlow<SearchParams.TopicSearchData> = _topicSearchResult

    private val _importedFiles = MutableSharedFlow<List<FileContent>>()
    val importedFiles: SharedFlow<List<FileContent>> = _importedFiles

    val generating: SharedFlow<Boolean> = _generating

    private val _count = MutableSharedFlow<Int>()
    val count: SharedFlow<Int> = _count

    val subscriptionStatus = MutableSharedFlow<SubscriptionStatusData>()

    val videoInfo: SharedFlow<BaseResponse<VideoInfo>> = _videoInfo

    private val _newArticle = MutableSharedFlow<NewArticleItem>()
    val newArticle: SharedFlow<NewArticleItem> = _newArticle

    private val _pageIndex = MutableSharedFlow<Int>()
    val pageIndex: SharedFlow<Int> = _pageIndex

    val scrollEvent = MutableSharedFlow<Int>()

    val refreshEvent = MutableSharedFlow<Boolean>()

    var cancelEvent = MutableSharedFlow<Boolean>()

    val selectedFiles = MutableSharedFlow<List<FileContent>>()

    val inputEnabled = MutableSharedFlow<Boolean>()

    var keyboardVisible = MutableSharedFlow<Boolean>()

    var suggestions: List<String>? = null

    /**
     * Iterators on these lists work on a snapshot, so the lists can be read while other code adds
     * items.
     */
    val textItems = CopyOnWriteArrayList<TextItem>()

    val references = CopyOnWriteArrayList<SearchParams.ReferenceItem>()

    private var markedIds: MutableList<String> = ArrayList()

    companion object

    /**
     * Message list for one conversation, backed by the local database. Unless the topic is
     * local-only, creating a store starts a load that replaces the current message list.
     */
    inner class MessageStore(private val conversationId: String) {

        init {
            // Local-only topics are not synced from the database on creation
            if (!isLocalMode) {
                startSync()
            }
        }

        private val database: AppDatabase = AppDatabase.getInstance()

        private val dao: TopicMessageDao = database.topicMessageDao()

        suspend fun getMessages(): List<TopicMessage> = dao.getMessagesByConversationId(conversationId)

        /**
         * Runs on the IO dispatcher and overwrites the whole list with the stored rows, dropping
         * anything added to it in memory before the load finishes.
         */
        fun startSync(): Job = viewModelScope.launchSafely(Dispatchers.IO) {
            _messages.value = getMessages()
        }
    }

    fun readTopicUpdate(): Job = viewModelScope.launchSafely {
        SessionManager.apiService.readTopicUpdate(currentTopicId())
    }

    /**
     * Drops items from the end. For example, 5 messages with count 2 leaves the first 3. A count
     * of zero or less leaves the list unchanged, and a count at or above the size clears it. The
     * update lambda may run more than once if the list changes concurrently, so it must stay
     * side-effect free.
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
     * Matches by id only, so any instance with a listed id is removed. Ids not present in the list
     * are ignored.
     */
    fun removeMessages(messagesToRemove: List<TopicMessage>) {
        _messages.update { list ->
            list.filter { message -> messagesToRemove.none { it.id == message.id } }
        }
    }

    /**
     * Every message with this id is replaced. If none matches, the list is unchanged and nothing
     * is inserted.
     */
    fun replaceMessage(id: String, message: TopicMessage) {
        _messages.update { list ->
            list.map { if (it.id == id) message else it }
        }
    }

    /**
     * Ids are kept in call order and duplicates are not filtered.
     */
    fun markId(id: String) {
        markedIds.add(id)
    }

    fun hideShareTopic(topicId: String) {
        viewModelScope.launchSafely {
            _fileOperationResult.emit(FileOpType.ShareHide to SessionManager.apiService.hideTopicShare(topicId))
        }
    }

    /**
     * The controller is created once and reused. Later calls only replace the callbacks that are
     * non-null and keep the rest. The question is applied only on these later calls, and topicId
     * is read only at creation.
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

    suspend fun importDocuments(documents: List<LearnParams.DocumentData>): BaseResponse<List<FileContent>> {
        val documentList = documents.map { doc ->
            SystemImportDoc(doc.docId, doc.title)
        }

        val request = SystemImportReq(documentList)
        val response = SessionManager.apiService.systemImport(topicId, request)

        val data = response.data
        // Files are emitted only on success with data present. The response is returned in every
        // case, so callers must check it themselves.
        if (!response.isSuc() || data == null) {
            return response
        }
        _importedFiles.emit(data)
        return response
    }

    /**
     * Level starts at 1, so any level of 2 or more counts as a sub-level.
     */
    fun isSubLevel(): Boolean = level >= 2

    suspend fun modifyTopic(req: ModifyTopicReq): BaseResponse<Any> =
        SessionManager.apiService.modifyKnowledgeInfo(currentTopicId(), req)

    fun addMessage(message: TopicMessage) {
        _messages.value = _messages.value + message
    }
}
