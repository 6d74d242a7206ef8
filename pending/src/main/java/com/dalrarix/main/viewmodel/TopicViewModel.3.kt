package com.dalrarix.main.viewmodel

import androidx.lifecycle.viewModelScope
import app.session.SessionManager
import com.dalrarix.common.viewmodel.BaseViewModel
import com.dalrarix.main.utils.ChatScrollController
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.network.base.StreamApi
import com.dalrarix.network.bean.TextItem
import com.dalrarix.network.bean.TopicMessage
import com.dalrarix.network.database.AppDatabase
import com.dalrarix.network.params.CreateApiResp
import com.dalrarix.network.params.DeleteTopicReq
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.GenerateError
import com.dalrarix.network.params.KnowledgeList
import com.dalrarix.network.params.KnowledgeListData
import com.dalrarix.network.params.KnowledgeStat
import com.dalrarix.network.params.LearnParams
import com.dalrarix.network.params.MyTopicData
import com.dalrarix.network.params.NewArticleItem
import com.dalrarix.network.params.ShareTopicResp
import com.dalrarix.network.params.SubjectData
import com.dalrarix.network.params.SubscriptionStatusData
import com.dalrarix.network.params.TopicPoster
import com.dalrarix.network.params.TopicRecentUpdate
import com.dalrarix.network.params.TopicResp
import com.dalrarix.network.params.VideoInfo
import com.dalrarix.network.response.BaseResponse
import app.database.dao.TopicMessageDao
import coroutine.launchSafely
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class TopicViewModel : BaseViewModel() {
    var hasMore = false
    var isRefreshing = false
    private var pendingIds: List<String>? = null
    var topic: TopicResp? = null
    private val messages: MutableStateFlow<List<TopicMessage>>
    val messages2: StateFlow<List<TopicMessage>>
    var topicName = ""
    val keywordFlow = MutableStateFlow("")
    private val inputFlow = MutableStateFlow("")
    var pageIndex = 0
    var description: String? = null
    var topicDescription: String? = null
    val pageSize: Int
    private val topicList2: MutableSharedFlow<List<TopicResp>>
    private val topicList: SharedFlow<List<TopicResp>>
    var hasNextPage = false
    var fileHelper: ChatScrollController? = null
    var streamApi: StreamApi? = null
    var job: Job? = null
    var conversation: Conversation? = null
    var conversationLoader: MessageLoader? = null
    private val myTopic: MutableSharedFlow<MyTopicData>
    val myTopicData: SharedFlow<MyTopicData>
    private val shareResult: MutableSharedFlow<BaseResponse<ShareTopicResp>>
    private val topicResult: MutableSharedFlow<BaseResponse<TopicResp>>

    private val textItems: CopyOnWriteArrayList<TextItem> = CopyOnWriteArrayList()
    private val subjectData: SharedFlow<BaseResponse<SubjectData>>
    private val knowledgeDetail: SharedFlow<KnowledgeList>

    private var topicId: String = ""
    private val shareTitle: SharedFlow<String>
    private val articleItemFlow: MutableSharedFlow<NewArticleItem>
    val newArticle: SharedFlow<NewArticleItem>
    private val knowledgeStat2: MutableStateFlow<KnowledgeStat>
    val knowledgeStat: StateFlow<KnowledgeStat>
    val recentUpdates2: StateFlow<List<TopicRecentUpdate>>
    private val recentUpdates: MutableStateFlow<List<TopicRecentUpdate>>
    private val posters: MutableStateFlow<List<TopicPoster>>
    val postersFlow: StateFlow<List<TopicPoster>>
    private val fileContentsFlow: MutableSharedFlow<List<FileContent>>
    val fileContents: SharedFlow<List<FileContent>>
    private val statusFlag: MutableSharedFlow<Boolean>
    private val subscriptionStatus: MutableSharedFlow<SubscriptionStatusData>
    private val videoInfo: MutableSharedFlow<BaseResponse<VideoInfo>>
    private val canSend: MutableSharedFlow<Boolean>
    private var isFavoriteFlow: MutableSharedFlow<Boolean>
    private var canEditTopic: MutableSharedFlow<Boolean>
    private var canManageTopic: MutableSharedFlow<Boolean>
    private var canDeleteTopic: MutableSharedFlow<Boolean>

    private val createApiState: MutableSharedFlow<BaseResponse<CreateApiResp>>
    private val boolState: MutableSharedFlow<Boolean>
    private val flagState: MutableSharedFlow<String>
    val flagFlow: SharedFlow<String>
    var parentId: String = ""

    fun queryTopicQa() {
        viewModelScope.launchSafely {
            val response = SessionManager.apiService.getKnowledgeQa(getTopicId())
            // data is asserted non-null once isSuc() holds, so a successful response without data
            // throws inside the launched coroutine and nothing is emitted.
            if (response.isSuc()) chatItemsFlow.emit(response.data!!)
        }
    }

    private val topicMessage: SharedFlow<TopicMessage>
    fun getTopicMessage(): SharedFlow<TopicMessage> {
        return topicMessage
    }

    private val documents: SharedFlow<BaseResponse<List<LearnParams.DocumentData>>>
    fun getLearnDocuments(): SharedFlow<BaseResponse<List<LearnParams.DocumentData>>> {
        return documents
    }

    private val errorFlow: SharedFlow<GenerateError>
    fun getGenerateError(): SharedFlow<GenerateError> {
        return errorFlow
    }

    fun getSubjectData(): SharedFlow<BaseResponse<SubjectData>> = subjectData

    /**
     * This is the live list, not a copy. Changes made by callers are seen here, and iteration
     * works on a snapshot, so concurrent writes never throw.
     */
    fun getTextItems(): CopyOnWriteArrayList<TextItem> {
        return textItems
    }

    fun getShareTitle(): SharedFlow<String> {
        return shareTitle
    }

    fun queryTopicResult() {
        viewModelScope.launchSafely {
            val response = SessionManager.apiService
                .getTopicArticles(getTopicId(), TopicHelper.getTopicPassword(getTopicId()))
            if (response.isSuc()) questionAnswersFlow.emit(response.data!!)
        }
    }

    fun getFollowing(): MutableSharedFlow<Boolean> = canEditTopic

    fun getKnowledgeDetail(): SharedFlow<KnowledgeList> {
        return knowledgeDetail
    }

    fun queryTopicSearch() {
        viewModelScope.launchSafely {
            val response = SessionManager.apiService.getClassifyTask(getConversationId())
            if (response.isSuc()) searchParamsFlow.emit(response.data!!)
        }
    }

    fun getVisibility(): MutableSharedFlow<Boolean> = isFavoriteFlow

    fun getTopicResps(): SharedFlow<List<TopicResp>> = topicList

    suspend fun queryTopicShare(s: String): BaseResponse<ShareTopicResp> {
        val response = SessionManager.apiService.getTopicShare(s, TopicHelper.getTopicPassword(getTopicId()))
        // The response is emitted before it is returned, so the caller resumes only after emit
        // returns.
        shareResult.emit(response)
        return response
    }

    fun getEditable(): MutableSharedFlow<Boolean> = canDeleteTopic

    /**
     * The topic id is read from keywordFlow, so it is empty until a keyword is set. topicId()
     * below returns a separate field that this getter never reads.
     */
    fun getTopicId(): String = keywordFlow.value

    fun quitTopic(id: String) = viewModelScope.launchSafely {
        val operation = TopicOperation.Quit
        // The request takes a list of ids, so a single id is wrapped in a one-element list.
        val response = SessionManager.apiService.quitKnowledge(DeleteTopicReq(listOf(id)))
        // The response is paired with the operation so collectors of searchResultFlow can tell a
        // quit apart from other results.
        searchResultFlow.emit(operation to response)
    }

    fun getPublicFlag(): MutableSharedFlow<Boolean> {
        return canSend
    }

    /**
     * The block is not suspending, so once started it runs to completion. It is skipped only if
     * the scope is cancelled before it starts.
     */
    fun runInScope(block: () -> Unit): Job = viewModelScope.launchSafely {
        block()
    }

    fun getManageable(): MutableSharedFlow<Boolean> = canManageTopic

    fun topicId(): String {
        return topicId
    }

    inner class MessageLoader(private val conversationId: String) {
        init {
            // Read-only views do not start the initial message load
            if (!isReadOnly()) {
                launchLoad()
            }
        }

        private val database: AppDatabase = AppDatabase.getInstance()
        private val dao: TopicMessageDao = database.messageDao()

        /**
         * Messages are stored per conversation, so only rows for this loader's conversationId are
         * returned.
         */
        suspend fun loadMessages(): List<TopicMessage> {
            return dao.loadMessages(conversationId)
        }

        fun launchLoad(): Job {
            // Loading runs on the IO dispatcher to keep the database read off the main thread.
            return viewModelScope.launchSafely(Dispatchers.IO) {
                // Assigning a StateFlow value is thread-safe, and a list equal to the current one
                // is not re-emitted.
                messages.value = loadMessages()
            }
        }
    }

    companion object
}
