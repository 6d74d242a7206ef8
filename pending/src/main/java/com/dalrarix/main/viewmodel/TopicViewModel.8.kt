package com.dalrarix.main.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.dalrarix.common.viewmodel.BaseViewModel
import com.dalrarix.main.utils.ChatScrollController
import com.dalrarix.network.base.StreamApi
import com.dalrarix.network.bean.TextItem
import com.dalrarix.network.bean.TopicMessage
import com.dalrarix.network.database.AppDatabase
import com.dalrarix.network.params.CreateApiResp
import com.dalrarix.network.params.DeleteTopicReq
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.KnowledgeList
import com.dalrarix.network.params.KnowledgeListData
import com.dalrarix.network.params.MyTopicData
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.params.ShareTopicResp
import com.dalrarix.network.params.TopicRecentUpdate
import com.dalrarix.network.params.TopicResp
import com.dalrarix.network.params.TopicShareReq
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import app.session.SessionManager
import java.util.concurrent.CopyOnWriteArrayList

class TopicViewModel : BaseViewModel() {

    var isFirstLoad = false
    var topicSearchData: SearchParams.TopicSearchData? = null
    var shareTopicResp: ShareTopicResp? = null
    var currentPage = 0
    var isRefreshing = false
    var isSharing = false
    var isStopped = false
    var isEditable = false
    var scrollController: ChatScrollController? = null
    var chatApi: StreamApi? = null
    var loadJob: Job? = null
    var conversationId: String? = null
    var parentId: String? = null
    val searchText = MutableStateFlow("")
    var topicTitle = ""
    var topicDescription = ""
    val inputText = MutableStateFlow("")
    val topicListFlow: SharedFlow<List<TopicResp>>
    val knowledgeListDataFlow: MutableSharedFlow<KnowledgeListData>
    var isLoadingMore = false
    val myTopicFlow: SharedFlow<MyTopicData>
    val topicDetailFlow: SharedFlow<BaseResponse<TopicResp>>
    val fileOperationFlow: SharedFlow<Pair<CopyOperation, BaseResponse<Any>>>
    val knowledgeListSource: MutableSharedFlow<KnowledgeList>
    val knowledgeListFlow: SharedFlow<KnowledgeList>
    val titleFlow: MutableSharedFlow<String>
    val shareResultFlow: MutableSharedFlow<BaseResponse<String>>
    val createApiFlow: SharedFlow<BaseResponse<CreateApiResp>>
    val latestArticleSource: MutableSharedFlow<String>
    val latestArticleFlow: SharedFlow<String>
    val recentUpdateFlow: StateFlow<List<TopicRecentUpdate>>
    var loadingFlow: MutableSharedFlow<Boolean>
    var refreshFlow: MutableSharedFlow<Boolean>
    var emptyFlow: MutableSharedFlow<Boolean>
    val fileContents: MutableLiveData<List<FileContent>>
    val textItems: CopyOnWriteArrayList<TextItem>
    val referenceItems: CopyOnWriteArrayList<SearchParams.ReferenceItem>
    var selectedFileIds: Set<String>

    companion object

    /**
     * Submits a message to the knowledge chat stream.
     */
    fun sendMessage(
        query: String,
        topicMessage: TopicMessage,
        userMessage: TopicMessage?,
        replacingId: String?,
        sequenceNumber: Int
    ) {
        // Cancel any stream still running first, so two streams never write into the shared text
        // and reference buffers at once.
        chatApi?.cancel()
        isStopped = false

        // The buffers collect only the current answer; leftovers from an earlier reply would
        // otherwise show up in front of the new one.
        textItems.clear()
        referenceItems.clear()

        setTexting(true)
        isSharing = false

        // The ids are set before the stream starts, so every message handler sees them. When
        // userMessage is null, only the answer is tied to the conversation.
        topicMessage.conversationId = conversationId
        userMessage?.conversationId = conversationId
        userMessage?.parentId = parentId

        chatApi = StreamApi("/api/knowledge/chat")
            .params(buildChatParams(query, replacingId, sequenceNumber))
            .usePost()
            .onMessage { data, api ->
                handleStreamData(data, api, topicMessage, userMessage)
            }
            .onReconnect { api ->
                setRequesting(false)
                // A resumed stream does not append to text received before the drop, because the
                // partial content is discarded here.
                textItems.clear()
                referenceItems.clear()
                // The request switches to reconnect parameters only when the answer already has an
                // id. Otherwise the original chat parameters are sent again.
                if (topicMessage.id.isNotEmpty()) {
                    api.params(buildReconnectParams(query, topicMessage.id, 2))
                }
            }
            .start()
    }

    fun updateTopicField(
        action: String,
        name: String
    ): Job = viewModelScope.launch {
        _createApiFlow.emit(SessionManager.apiService.createApi(pageId, action, name))
    }

    fun refreshTopic(showLoading: Boolean?) {
        viewModelScope.launch {
            _topicDetailFlow.emit(fetchTopic(pageId, "", showLoading, null))
        }
    }

    fun closeVideoSlideDialog(): Job = viewModelScope.launch {
        _videoSlideDialogFlow.emit(0)
    }

    fun queryLatestArticle(): Job = viewModelScope.launch {
        val response = SessionManager.apiService.queryLatestArticle(pageId)
        // A failed response emits nothing, so collectors keep the last article they received.
        if (response.isSuc()) {
            _latestArticleFlow.emit(response.data!!)
        }
    }

    fun queryRecentUpdate(): Job = viewModelScope.launch {
        val response = SessionManager.apiService.queryRecentUpdate(pageId)
        if (response.isSuc()) {
            // On failure the state flow keeps its previous list.
            _recentUpdateFlow.emit(response.data!!)
        }
    }

    /**
     * Updates the share state of the current topic.
     */
    suspend fun subscribeTopic(
        subscribe: Boolean
    ): BaseResponse<String> =
        SessionManager.apiService.updateTopicShare(pageId, TopicShareReq(subscribe))

    fun copyTopicFile(
        dirId: String,
        fileIds: List<String>
    ) {
        viewModelScope.launch {
            _fileOperationFlow.emit(
                CopyOperation.CopyFile to SessionManager.apiService
                    .copyTopicFile(
                        dirId,
                        DeleteTopicReq(fileIds)
                    )
            )
        }
    }

    fun stopMessage(topicMessage: TopicMessage) {
        // Setting the stop flag and the end markers before persisting means the stored message is
        // saved as a finished, stopped answer.
        isStopped = true
        setTexting(false)
        topicMessage.answerEnd = true
        topicMessage.stoped = true

        // The UI emission and the database write run as separate jobs, and neither waits for the
        // other.
        viewModelScope.launch {
            _stopMessageFlow.emit(topicMessage)
        }
        viewModelScope.launch {
            AppDatabase.getInstance().conversationDao().updateMessage(topicMessage)
        }
    }

    fun createSearch(text: String): Job = viewModelScope.launch {
        _createSearchFlow.emit(SessionManager.apiService.createSearch(text))
    }

    /**
     * Loads the stored messages of a conversation.
     */
    inner class MessageLoader(
        private val conversationId: String
    ) {

        init {
            // Read-only loaders never load on their own. Callers use loadMessages, which returns
            // the rows directly instead of emitting them.
            if (!isReadOnly) launchLoad()
        }

        private val database = AppDatabase.getInstance()
        private val dao = database.conversationDao()

        suspend fun loadMessages(): List<TopicMessage> {
            return dao.queryMessages(conversationId)
        }

        /**
         * The query runs on the IO dispatcher, and its result goes to the history flow rather than
         * to the caller.
         */
        fun launchLoad(): Job = viewModelScope.launch(Dispatchers.IO) {
            _historyMessageFlow.emit(dao.queryMessages(conversationId))
        }
    }
}
