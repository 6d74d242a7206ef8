package com.dalrarix.main.viewmodel

import androidx.lifecycle.viewModelScope
import app.session.SessionManager
import app.database.dao.TopicMessageDao
import com.dalrarix.common.viewmodel.BaseViewModel
import com.dalrarix.main.utils.FileUploader
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.network.base.StreamApi
import com.dalrarix.network.bean.TextItem
import com.dalrarix.network.bean.TopicMessage
import com.dalrarix.network.database.AppDatabase
import com.dalrarix.network.params.CreateApiResp
import com.dalrarix.network.params.CreateTopicReq
import com.dalrarix.network.params.DeleteTopicReq
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.KnowledgeBase
import com.dalrarix.network.params.KnowledgeListData
import com.dalrarix.network.params.NewArticleItem
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.params.SubscriptionStatusData
import com.dalrarix.network.params.SubscriptionUserData
import com.dalrarix.network.params.TopicPoster
import com.dalrarix.network.params.TopicRecentUpdate
import com.dalrarix.network.params.TopicResp
import com.dalrarix.network.response.BaseResponse
import coroutine.launchSafely
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class TopicViewModel : BaseViewModel() {

    private val keywordFlow = MutableStateFlow("")

    companion object

    private var topicName: String = ""
    private var topicDescription: String = ""
    private var hasMore: Boolean = false
    private var isRefreshing: Boolean = false
    private var page = 1

    private var isSharing: Boolean = false
    private var isLoading: Boolean = false
    private var isModified: Boolean = false
    private var currentIndex = 0
    private var uploader: FileUploader? = null
    private var streamApi: StreamApi? = null
    private var job: Job? = null
    private var idList: List<String>

    private val knowledgeBases: StateFlow<List<KnowledgeBase>>
    private val createdFlow: MutableSharedFlow<KnowledgeListData>
    private val createdState: StateFlow<KnowledgeListData>
    private val knowledgeListState: StateFlow<KnowledgeListData>
    private val resultFlow: StateFlow<BaseResponse<String>>
    private val createApiFlow: StateFlow<BaseResponse<CreateApiResp>>
    private val searchParamsFlow: StateFlow<SearchParams.TopicSearchData>
    private val recentUpdates: SharedFlow<List<TopicRecentUpdate>>
    private val postersFlow: SharedFlow<List<TopicPoster>>
    private val subscriptionStatus: StateFlow<SubscriptionStatusData>
    private val articleItemFlow: StateFlow<NewArticleItem>
    private val fileContentFlow: MutableSharedFlow<BaseResponse<FileContent>>
    /**
     * Iterating a CopyOnWriteArrayList sees a snapshot, so it tolerates concurrent writes; each
     * write copies the whole array.
     */
    private val textItems: CopyOnWriteArrayList<TextItem>
    private val referenceItems: CopyOnWriteArrayList<SearchParams.ReferenceItem>
    private val subscriptionUsers: StateFlow<List<SubscriptionUserData>>

    inner class ConversationStore(private val conversationId: String) {

        // Messages are loaded right away unless the topic is read-only.
        init {
            // Kotlin runs this block before the database and messageDao initializers below,
            // because they are declared after it.
            if (!isReadOnly()) {
                loadMessages()
            }
        }

        private val database: AppDatabase = AppDatabase.getInstance()
        private val messageDao: TopicMessageDao = database.topicMessageDao()

        suspend fun getMessages(): List<TopicMessage> {
            return messageDao.queryMessages(conversationId)
        }

        fun loadMessages(): Job = viewModelScope.launchSafely(Dispatchers.IO) {
            messageDao.queryMessages(conversationId)
        }
    }

    fun createTopic(
        name: String,
        description: String,
        v4: Boolean?,
        hidden: Boolean?
    ) {
        // The response is emitted whether or not creation succeeded.
        viewModelScope.launchSafely {
            val baseResponse = createTopicRemote(name, description, v4, hidden)
            topicResult.emit(baseResponse)
        }
    }

    fun getPageNumber(): Int {
        return page
    }

    fun getCurrentIndex(): Int {
        return currentIndex
    }

    /**
     * The show flag is published on the deleting flow.
     */
    fun updateKnowledgeMapButton(show: Boolean): Job {
        return viewModelScope.launchSafely {
            deleting.emit(show)
        }
    }


    fun queryTopicCover() {
        viewModelScope.launchSafely {
            val baseResponse = SessionManager.apiService.getCoverImages()
            if (baseResponse.isSuc()) {
                // Only successful responses reach imageFlow; a successful response without data
                // throws here instead of emitting.
                imageFlow.emit(baseResponse.data!!)
            }
        }
    }


    fun queryTopicDetail(shareKey: String?) {
        viewModelScope.launchSafely {
            // The stored password is looked up with the same topic id as the request.
            val result = SessionManager.apiService.getTopicDetail(getTopicId(), shareKey, TopicHelper.getTopicPassword(getTopicId()))
            val value = result.data
            if (result.isSuc()&&value!=null) {

                // Topic state changes only on success with non-null data, but the response is
                // emitted either way, so observers also see failures.
                setTopic(value.asTopicResp())
            }
            subjectFlow.emit(result)
        }
    }


    fun uploadFile(
        file: File,
        onProgress: ((FileContent, Int) -> Unit)?,
        onSuccess: ((FileContent) -> Unit)?,
        onFailure: ((String, String) -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        // Every upload builds a new uploader from these callbacks; any callback may be null.
        createUploader(
            onProgress = onProgress,
            onSuccess = onSuccess,
            onFailure = onFailure,
            onError = onError
        ).uploadFile(file)
    }

    fun uploadFileUrl(
        url: String,
        onProgress: ((FileContent, Int) -> Unit)?,
        onSuccess: ((FileContent) -> Unit)?,
        onFailure: ((String, String) -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        createUploader(
            onProgress = onProgress,
            onSuccess = onSuccess,
            onFailure = onFailure,
            onError = onError
        ).uploadUrl(url)
    }



    /**
     * Runs in the caller's coroutine and returns the response unchecked; callers decide what a
     * failure means.
     */
    suspend fun createTopicRemote(
        name: String?,
        description: String?,
        v4: Boolean?,
        hidden: Boolean?
    ): BaseResponse<TopicResp> {
        // Arguments go in by position, so this order must match the CreateTopicReq constructor.
        val createTopicReq = CreateTopicReq(
            name,
            description,
            v4,
            hidden
        )
        return SessionManager.apiService.createTopic(createTopicReq)
    }

    fun deleteTopic(id: String) {
        viewModelScope.launchSafely {
            // The request takes a list, so a single id is wrapped; the result is tagged Delete so
            // searchResultFlow observers can tell it from other file operations.
            val trashTopicRsp = SessionManager.apiService.trashTopic(DeleteTopicReq(listOf(id)))
            searchResultFlow.emit(FileOpType.Delete to trashTopicRsp)
        }
    }

    fun getRecentUpdates():SharedFlow<List<TopicRecentUpdate>> = recentUpdates

    fun getTopicPosters(): SharedFlow<List<TopicPoster>> = postersFlow

    fun queryTopicArticle(pageIndex: Int, pageSize: Int) {
        viewModelScope.launchSafely {
            // pageIndex and pageSize are passed through unchecked.
            val knowledgeArticles = SessionManager.apiService.getKnowledgeArticles(getTopicId(), pageIndex, pageSize)
            if (knowledgeArticles.isSuc()) {
                // As with covers, a failed page is not emitted, and a successful one must carry
                // data.
                newArticleFlow.emit(knowledgeArticles.data!!)
            }
        }
    }

    fun getSubscriptionStatus(): StateFlow<SubscriptionStatusData> {
        return subscriptionStatus
    }

    fun subscribeTopic(): Job = viewModelScope.launchSafely {
        countFlow.emit(0)
    }
}
