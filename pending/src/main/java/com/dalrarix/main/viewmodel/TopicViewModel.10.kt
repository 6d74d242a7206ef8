package com.dalrarix.main.viewmodel

import androidx.lifecycle.viewModelScope
import com.dalrarix.common.viewmodel.BaseViewModel
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.network.bean.TextItem
import com.dalrarix.network.bean.TopicMessage
import com.dalrarix.network.database.AppDatabase
import com.dalrarix.network.params.DeleteTopicReq
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.KnowledgeBase
import com.dalrarix.network.params.KnowledgeListData
import com.dalrarix.network.params.LearnParams
import com.dalrarix.network.params.SubscriptionUserData
import com.dalrarix.network.response.BaseResponse
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.asRequestBody
import app.session.SessionManager

class TopicViewModel : BaseViewModel() {




    // 获取知识库文件列表（带搜索）
    fun queryTopicFileList(dirRootId: String) {
        viewModelScope.launch {
            // Reads keyword at launch time with no debounce. This job is not tracked by loadJob,
            // so a later debounced search will not cancel it.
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
        // Shares loadJob with queryTopicFileListAll, so a call to either cancels the other's
        // pending or in-flight search. Only a call not followed by another within 1000 ms reaches
        // the server.
        loadJob = viewModelScope.launch {
            delay(1000)
            val result = SessionManager.apiService.searchKnowledge(topicId, dirRootId, searchKey)
            if (result.isSuc()) {
                // Throws if a successful response carries null data.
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
            val result = SessionManager.apiService.searchTopic(topicId, searchKey)
            if (result.isSuc()) {
                knowledgeListResultFlow.emit(result.data!!)
            } else {
                titleFlow.emit(result.errMsg)
            }
        }
    }

    private var loadJob: Job? = null


    suspend fun requestDeleteTopics(idList: List<String>?): BaseResponse<Any> {
        return SessionManager.apiService.trashFile(DeleteTopicReq(idList))
    }

    fun deleteTopicFile(ids: List<String>) {
       viewModelScope.launch {
           resultFlow.emit(TopicOperation.DeleteFile to requestDeleteTopics(ids))
       }
    }

    private var topicName = ""
    private var topicDescription = ""
    val knowledgeList: SharedFlow<KnowledgeListData> = knowledgeListResultFlow.asSharedFlow()
    /**
     * With no replay or buffer, anything emitted while nothing is collecting is dropped.
     */
    val knowledgeBases = MutableSharedFlow<List<KnowledgeBase>>()
    val knowledgeBaseEvents: SharedFlow<List<KnowledgeBase>> = knowledgeBases.asSharedFlow()
    private var pageIndex = 0
    private var hasMore = false
    private var isRefreshing = false
    private var hasNextPage = false

    fun queryTopicDetailV2(shareKey: String?) {
        viewModelScope.launch {
            val res = SessionManager.apiService.getSharedTopicDetail(
                topicId, shareKey = shareKey, password = TopicHelper.getTopicPassword(topicId),
            )
            when {
                res.isSuc() && res.data != null -> {
                    // Streaming is enabled only for a cooperator or owner. A failed response
                    // leaves the previous value unchanged.
                    isStreaming = res.data?.permission?.cooperator == true || res.data?.permission?.owner == true
                    setTopic(res.data!!.asTopicResp())
                }
            }
            // Emitted whether or not the request succeeded, so collectors must check isSuc
            // themselves.
            subjectDataFlow.emit(res)
        }
    }

    fun deleteTopicV2(id: String) = viewModelScope.launch {
        // Uses trashKnowledge for whole topics; deleteTopicFile uses trashFile instead.
        val res = SessionManager.apiService.trashKnowledge(DeleteTopicReq(listOf(id)))
        resultFlow.emit(TopicOperation.Delete to res)
    }

    fun uploadTopicCover(target: String, id: String, file: File) {
        viewModelScope.launch {
            // No media type is given, so the part carries no content type. The file is read when
            // the body is written, not here.
            val fileRequestBody = file.asRequestBody()

            // The response is discarded and nothing is sent on resultFlow, unlike
            // deleteTopicCover.
            SessionManager.apiService.uploadCoverImage(target, id, fileRequestBody)
        }
    }

    fun deleteTopicCover(target: String, id: String) {
        viewModelScope.launch {
            val res = SessionManager.apiService.deleteCoverImage(target, id)
            resultFlow.emit(TopicOperation.DeleteCover to res)
        }
    }






    val keyword = MutableStateFlow("")
    val documentsFlow = MutableSharedFlow<BaseResponse<List<LearnParams.DocumentData>>>()
    val documents: SharedFlow<BaseResponse<List<LearnParams.DocumentData>>> = documentsFlow.asSharedFlow()
    val topicMessage = MutableSharedFlow<TopicMessage>()
    val _topicMessage: SharedFlow<TopicMessage> = topicMessage.asSharedFlow()
    val fileContentFlow = MutableSharedFlow<BaseResponse<FileContent>>()

    val fileContents2 = MutableSharedFlow<List<FileContent>>()

    var editableFlow = MutableSharedFlow<Boolean>()

    var ownerFlow = MutableSharedFlow<Boolean>()

    inner class MessageLoader(private val conversationId: String) {
        // Loading is started before the database and DAO are resolved.
        init {
            if (!isReadOnly) {
                launchLoad()
            }
        }

        private val database = AppDatabase.getInstance()
        private val dao = database.conversationDao()

        suspend fun loadMessages(): List<TopicMessage> {
            return dao.queryByConversation(conversationId)
        }

        fun launchLoad() = viewModelScope.launch(Dispatchers.IO) {
            messageRefreshCoroutine(this@MessageLoader)
        }

    }

    /**
     * Iterators read a snapshot, so iterating while another thread writes does not throw
     * ConcurrentModificationException.
     */
    val textItems = CopyOnWriteArrayList<TextItem>()

    var _selectedIds: MutableSet<String>? = null
    val subscriptionUsers = MutableSharedFlow<List<SubscriptionUserData>>()
    val _subscriptionUsers: SharedFlow<List<SubscriptionUserData>> = subscriptionUsers.asSharedFlow()

    private var topicIds: MutableList<String>? = null
    /**
     * Returns the live list rather than a copy, and it stays null until topicIds is assigned.
     */
    fun getTopicIds(): MutableList<String>? {
        return topicIds
    }

    fun startChatScroll(
        onFileClick: ((FileContent, Int) -> Unit)?,
        onFileDetail: ((FileContent) -> Unit)?,
        onLinkClick: ((String, String) -> Unit)?,
        onLinkDetail: ((String) -> Unit)?
    ) {
        // The controller starts at once, and each callback may be null.
        createChatScrollController(
            onFileClick = onFileClick,
            onFileDetail = onFileDetail,
            onLinkClick = onLinkClick,
            onLinkDetail = onLinkDetail,
        ).start()
    }

    companion object
}
