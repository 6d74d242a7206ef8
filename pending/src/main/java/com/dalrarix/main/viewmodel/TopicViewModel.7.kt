package com.dalrarix.main.viewmodel

import androidx.lifecycle.viewModelScope
import app.session.SessionManager
import com.dalrarix.common.viewmodel.BaseViewModel
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.main.utils.ChatScrollController
import com.dalrarix.network.base.StreamApi
import com.dalrarix.network.bean.ChatItem
import com.dalrarix.network.bean.TextItem
import com.dalrarix.network.bean.TopicMessage
import com.dalrarix.network.database.AppDatabase
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.ImageData
import com.dalrarix.network.params.KnowledgeBase
import com.dalrarix.network.params.NewArticleData
import com.dalrarix.network.params.NewArticleItem
import com.dalrarix.network.params.Permission
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.params.ShareTopicExtraReq
import com.dalrarix.network.params.ShareTopicReq
import com.dalrarix.network.params.ShareTopicResp
import com.dalrarix.network.params.SubjectData
import com.dalrarix.network.params.TopicResp
import com.dalrarix.network.response.BaseResponse
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TopicViewModel : BaseViewModel() {
    companion object

    inner class MessageLoader(private val conversationId: String) {
        // Loading starts before the database and dao are bound.
        init {
            // A read-only view never loads stored messages on construction; launchLoad can still
            // be called directly.
            if (!isReadOnly()) {
                launchLoad()
            }
        }

        private val database = AppDatabase.getInstance()
        private val dao = database.topicMessageDao()

        suspend fun loadMessages(): List<TopicMessage> = dao.getByConversationId(conversationId)

        /**
         * The database read runs on the IO dispatcher, off the main thread.
         */
        fun launchLoad(): Job = viewModelScope.launch(Dispatchers.IO) {
            _messages.emit(loadMessages())
        }
    }

    var fileHelper: ChatScrollController? = null
    val filesFlow: MutableSharedFlow<List<FileContent>>
    val selectedFilesFlow: MutableSharedFlow<List<FileContent>>

    val imageEvents: MutableSharedFlow<ImageData>
    val imageState: StateFlow<ImageData>

    val articleState: StateFlow<NewArticleData>
    val articleItem: StateFlow<NewArticleItem>
    val chatItems: StateFlow<List<ChatItem>>
    var conversation: TopicCache? = null
    var apiBase: StreamApi? = null
    var loadJob: Job? = null
    val countFlow: MutableSharedFlow<Int>
    val fileContentResult: MutableSharedFlow<BaseResponse<FileContent>>
    val knowledgeBases: MutableSharedFlow<List<KnowledgeBase>>
    val topicResp: MutableSharedFlow<BaseResponse<TopicResp>>
    val subjectData: StateFlow<BaseResponse<SubjectData>>
    val toggleFlow: MutableSharedFlow<Boolean>
    var visibleFlow: MutableSharedFlow<Boolean>
    var enabledFlow: MutableSharedFlow<Boolean>

    @JvmField
    val textItems: CopyOnWriteArrayList<TextItem>

    @JvmField
    val referenceItems: CopyOnWriteArrayList<SearchParams.ReferenceItem>

    var pendingIds: List<String>

    var topicDescription: String = ""

    var isSharing: Boolean = false

    var topicSearchData: SearchParams.TopicSearchData? = null

    var shareTopicResp: ShareTopicResp? = null

    var selectedIndex: Int = 0

    var isLoaded: Boolean = false

    var isLoading: Boolean = false

    var currentText: String? = null

    @JvmField
    var parentId: String? = null

    val messages: SharedFlow<List<TopicMessage>>

    fun checkFilePermission(block: (Permission) -> Boolean): Boolean {
        // Yields false while no subject data has been received or its data is null.
        return subjectData.latestValue()?.data?.checkFilePermission(block) ?: false
    }

    fun queryDeletePermission(): Job = viewModelScope.launch {
        val response = SessionManager.apiService.queryDeletePermission(getTopicId())
        // On failure nothing is emitted, so collectors keep the last permission they saw.
        if (response.isSuc()) {
            _deletePermission.emit(response.data!!)
        }
    }

    fun uploadFiles(
        ids: List<String>,
        contents: List<FileContent>,
        progressCallback: ((FileContent, Int) -> Unit)?,
        onComplete: ((List<FileContent>) -> Unit)?,
    ) {
        getChatScrollController().uploadFiles(ids, contents, progressCallback, onComplete)
    }

    fun clearChatMessage() {
        // The open stream is closed first, before the reply state it feeds is reset.
        apiBase?.close()
        // The emit runs later in a coroutine, so the synchronous resets below finish before
        // collectors see the empty list.
        viewModelScope.launch {
            _messages.emit(emptyList())
        }
        isSharing = false
        textItems.clear()
        referenceItems.clear()
        setTexting(false)
        updateConversationId(null)
        parentId = null
    }

    fun shareTopic(
        id: String,
        active: Boolean,
        canEdit: Boolean,
        canDownload: Boolean,
        reGenerate: Boolean,
        hideLeftMenu: Boolean,
    ) {
        viewModelScope.launch {
            // Both share calls report through the same result flow, so a collector cannot tell
            // from the value which request produced it.
            _shareTopicResult.emit(
                SessionManager.apiService.shareTopic(
                    id,
                    ShareTopicReq(active, canEdit, canDownload, reGenerate, hideLeftMenu),
                ),
            )
        }
    }

    fun queryFileVideoInfo(id: String): Job = viewModelScope.launch {
        // The response is emitted whether or not it succeeded, unlike the permission and stat
        // queries, which emit only on success.
        _fileVideoInfo.emit(SessionManager.apiService.queryFileVideoInfo(id))
    }

    fun shareTopicExtra(
        id: String,
        closeFilePermission: Boolean?,
        canDownload: Boolean?,
        noLoginCanVisit: Boolean?,
        needVerifyPassword: Boolean?,
        password: String?,
    ): Job = viewModelScope.launch {
        _shareTopicResult.emit(
            SessionManager.apiService.shareTopicExtra(
                id,
                ShareTopicExtraReq(closeFilePermission, canDownload, noLoginCanVisit, needVerifyPassword, password),
            ),
        )
    }

    fun clearLatestArticle(): Job = viewModelScope.launch {
        // The response is discarded; callers only get the Job.
        SessionManager.apiService.clearLatestArticle(getTopicId())
    }

    fun queryKnowledgeStat(): Job = viewModelScope.launch {
        val response = SessionManager.apiService.queryKnowledgeStat(getTopicId())
        if (response.isSuc()) {
            _knowledgeStat.emit(response.data!!)
        }
    }

    val keywordFlow: MutableStateFlow<String> = MutableStateFlow("")

    override fun onCleared() {
        super.onCleared()
        releasePlayer()
    }

    fun releasePlayer() {
        // The field is cleared after release, so a second call skips the instance but still runs
        // releaseAll.
        fileHelper?.release()
        fileHelper = null
        ChatScrollController.releaseAll()
    }

}
