package com.dalrarix.main.viewmodel

import androidx.lifecycle.viewModelScope
import app.session.SessionManager
import com.dalrarix.common.viewmodel.BaseViewModel
import com.dalrarix.network.bean.TopicMessage
import com.dalrarix.network.database.AppDatabase
import com.dalrarix.network.params.ChangeByUserReq
import com.dalrarix.network.params.ChangeCoverReq
import com.dalrarix.network.params.DeleteTopicReq
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.KnowledgeStat
import com.dalrarix.network.params.MoveTopicArticleReq
import com.dalrarix.network.params.QuestionAnswer
import com.dalrarix.network.params.TopicResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TopicViewModel : BaseViewModel() {
    companion object;
    inner class MessageLoader(private val conversationId: String) {
        // Loading starts before the database handles below are assigned.
        init {
            // The initial load runs only when isReadOnly() is false, so a read-only loader starts
            // with whatever messages already holds.
            if (!isReadOnly()) {
                launchLoad()
            }
        }
        private val database = AppDatabase.getInstance()
        private val dao = database.conversationDao()
        fun launchLoad() = viewModelScope.launch(Dispatchers.IO) {
            // This replaces the whole list rather than appending to it. Setting a StateFlow value
            // from the IO dispatcher is allowed because StateFlow updates are thread-safe.
            messages.value = loadMessages()
        }
        suspend fun loadMessages(): List<TopicMessage> {
            return dao.loadByConversation(conversationId)
        }
    }
    fun moveTopicArticle(articleId: String, topicId: String) {
        // An empty id on either side returns without a request, so nothing is emitted for that
        // call.
        if (articleId.length == 0 || topicId.length == 0) {
            return
        }
        viewModelScope.launch {
            // The result is paired with its operation tag so collectors of the shared flow can
            // tell which request answered.
            searchResultFlow.emit(
                TopicOperation.MoveArticle to SessionManager.apiService.moveArticleFileToTopic(
                    articleId,
                    MoveTopicArticleReq(topicId)
                )
            )
        }
    }
    fun setTexting(boolean: Boolean) {
        viewModelScope.launch {
            subscribed.emit(boolean)
        }
        // This is set at once, while the emit above runs later in its coroutine.
        hasNextPage = boolean
    }
    fun changeByUser(byUser: String) = viewModelScope.launch {
        searchResultFlow.emit(
            TopicOperation.ChangeByUser to SessionManager.apiService.changeTopicByUser(
                getTopicId(),
                ChangeByUserReq(byUser)
            )
        )
    }

    fun moveTopicFile(dirId: String, fileIds: List<String>) {
        viewModelScope.launch {
            searchResultFlow.emit(
                TopicOperation.MoveFile to SessionManager.apiService.moveFile(
                    dirId,
                    DeleteTopicReq(fileIds)
                )
            )
        }
    }

    fun setInput(value: String) {
        keywordFlow.value = value
    }

    fun changeTopicCover(
        op: TopicOperation,
        target: String,
        id: String,
        coverId: String?,
        position: Float
    ) {
        viewModelScope.launch {
            searchResultFlow.emit(
                op to SessionManager.apiService.updateCoverImage(
                    target,
                    id,
                    ChangeCoverReq(coverId, position)
                )
            )
        }
    }
    fun onNewChat(message: String) = viewModelScope.launch {
        shareLink.emit(message)
    }

    /**
     * A null topic clears topic but leaves the name, description and other copied fields as they
     * were.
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

    val messages :MutableStateFlow<List<TopicMessage>>
    val questionAnswers2 : StateFlow<List<QuestionAnswer>>
    val questionAnswers :MutableSharedFlow<List<QuestionAnswer>>
    private val keywordFlow = MutableStateFlow("")
    val boolFlow : StateFlow<Boolean>
    val knowledgeStat: SharedFlow<KnowledgeStat>
    /**
     * Reading any of these lateinit flows before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var canEditTopic :MutableSharedFlow<Boolean>
    lateinit var archived :MutableSharedFlow<Boolean>
    lateinit var canDeleteTopic : MutableSharedFlow<Boolean>
    val fileContents2 : MutableSharedFlow<List<FileContent>>
    var topic : TopicResp?=null
    var topicName = ""
    var topicDescription = ""
    var description = ""
    var selectedIds : Set<String>?= null
    var loadJob: Job?=null
    var hasMore : Boolean = false
    private var currentQuery: String?=""
    var isRefreshing = false
    private val pageSize: Int
    private var page = 1
    private var hasNextPage = false

}
