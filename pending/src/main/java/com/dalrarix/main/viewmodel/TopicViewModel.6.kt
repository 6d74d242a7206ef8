package com.dalrarix.main.viewmodel

import androidx.lifecycle.viewModelScope
import com.dalrarix.common.viewmodel.BaseViewModel
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.main.bean.EventData
import com.dalrarix.main.bean.ResponseData
import com.dalrarix.main.utils.ChatScrollController
import com.dalrarix.network.base.StreamApi
import com.dalrarix.network.bean.Content
import com.dalrarix.network.bean.MessageStatus
import com.dalrarix.network.bean.Stage
import com.dalrarix.network.bean.TextItem
import com.dalrarix.network.bean.TopicMessage
import com.dalrarix.network.bean.TopicStageExtra
import com.dalrarix.network.database.AppDatabase
import com.dalrarix.network.params.GenerateError
import com.dalrarix.network.params.KnowledgeListData
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.params.SubscriptionStatusData
import app.database.dao.TopicMessageDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import log.LogUtil
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

class TopicViewModel : BaseViewModel() {

    val keywordFlow = MutableStateFlow<String>("")

    lateinit var knowledgeList: MutableSharedFlow<KnowledgeListData>

    var loadJob: Job? = null
    var hasMore = false
    var parentId: String? = null
    var isRefreshing = false

    lateinit var fileHelper: ChatScrollController

    var conversationId: String = ""

    var topicName = ""

    var topicDescription = ""

    lateinit var boolState: MutableSharedFlow<Boolean>
    lateinit var subscriptionStatus2: MutableSharedFlow<SubscriptionStatusData>
    lateinit var countFlow2: MutableSharedFlow<Int>
    /**
     * These lists fill up over the whole stream. Each stage takes a copy with toList.
     */
    lateinit var textItems: CopyOnWriteArrayList<TextItem>
    lateinit var referenceItems: CopyOnWriteArrayList<SearchParams.ReferenceItem>

    inner class MessageLoader(private val conversationId: String) {
        // Loading is started before the database fields below are set
        init {
            if(!isReadOnly()) {
                launchLoad()
            }
        }

        private val database = AppDatabase.getInstance()
        private val dao: TopicMessageDao = database.conversationDao()

        fun launchLoad() = viewModelScope.launch(
            context = Dispatchers.IO,
            block = MessageRefreshCoroutine(this, this@TopicViewModel),
        )

        suspend fun loadMessages(): List<TopicMessage> {
            return dao.getMessages(conversationId)
        }
    }

    companion object

    fun parseChat(
        data: String,
        api: StreamApi,
        topicMessage: TopicMessage,
        message:TopicMessage? = null
    ) : Result<Unit> {
        // Parse errors are logged and returned as a failure. An early return still counts as
        // success.
        return runCatching {
            // "[DONE]" is the plain-text end marker, so it is handled before JSONObject, which
            // would throw on it. It closes the stream, marks the message finished and returns.
            if (data == "[DONE]"){
                api.close()
                setTexting(false)
                topicMessage.status = MessageStatus.FINISHED.status
                topicMessage.answerEnd = true
                // A "generated" event has already emitted the final message
                if(!isRefreshing) {
                    viewModelScope.launch {
                        getMessageFlow(this@TopicViewModel).emit(topicMessage)
                    }
                }
                return@runCatching
            }
            val mJObject = JSONObject(data)
            val eventType = mJObject.optString("type")
            when(eventType){
                "user_message_init" -> {
                    val eventData = selectGson(true).fromJson(data, EventData::class.java).data
                    eventData?.id?.let {
                        topicMessage.parentId = it
                        if (message != null) {
                            message.id = it
                            // The pending user message is stored only after the server has given
                            // it an id.
                            message.createTime = currentTimestamp()
                            viewModelScope.launch {
                                getDatabaseOf(this@TopicViewModel).conversationDao().insert(message)
                            }
                        }
                    }
                    return@runCatching
                }
                "response_message_init"->{
                    val eventData = selectGson(true).fromJson(data, EventData::class.java).data
                    eventData?.id?.let {
                        // The response id is kept as the view model's parentId. The user message
                        // id was set earlier as this message's parentId.
                        parentId = it
                        topicMessage.id = it
                        topicMessage.createTime = currentTimestamp()
                        viewModelScope.launch {
                            getDatabaseOf(this@TopicViewModel).conversationDao().insert(topicMessage)
                        }
                    }
                    return@runCatching
                }

                "error"->{
                    val mData = selectGson(true).fromJson(data, GenerateError::class.java)

                    mData?.let {
                        viewModelScope.launch {
                            getErrorFlow(this@TopicViewModel).emit(it)
                        }
                    }

                    return@runCatching
                }

                "generated" -> {
                    // Only the "data" object is parsed. If it is absent, Gson gets null and
                    // returns null, so nothing is replaced or emitted.
                    val mData = selectGson(true).fromJson(mJObject.optJSONObject("data")?.toString(), TopicMessage::class.java)

                    mData?.let {
                        // Setting this makes the "[DONE]" branch skip its emit, so the final
                        // message is not emitted twice. Nothing here resets it.
                        isRefreshing = true
                        it.answerEnd = true
                        it.assembleSourceData()
                        // The server's full message replaces the local one with the same id.
                        replaceMessage(it.id, it)
                        viewModelScope.launch {
                            getMessageFlow(this@TopicViewModel).emit(it)
                        }

                    }

                    return@runCatching
                }

                "conversation_init" -> {
                    val eventData = selectGson(true).fromJson(data, EventData::class.java).data
                    eventData?.id?.let {
                        // The new conversation id goes to both the user message and the response.
                        updateConversationId(it)
                        message?.conversationId = it
                        topicMessage.conversationId = it
                    }
                    return@runCatching
                }

            }


            // Any type not matched above, including a missing type, falls through to here. A chunk
            // without "choices" is then ignored.
            if (mJObject.has("choices")) {
                val responseData = selectGson(true).fromJson(data, ResponseData::class.java)

                responseData.images?.let {
                    // Images build up across chunks and go into every later stage's extra.
                    referenceItems.addAll(it)
                }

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
                            // The stage is rebuilt from a snapshot of every text item so far, and
                            // the content is replaced, not appended. For example, chunks "Hel"
                            // then "lo" give one stage holding both items.
                            val stage = Stage(
                                text = textItems.toList(),
                                extra = if(referenceItems.isEmpty()) null else TopicStageExtra().apply { images = referenceItems.toList() }
                            )

                            topicMessage.content = Content(
                                responseText = null,
                                stage = listOf(stage)
                            )

                            // Blank text chunks are not emitted
                            if (delta.content.trim().isEmpty()) {
                                return@forEach
                            }

                        } else if (!delta.reasoning_content.isNullOrEmpty()) {
                            val text = delta.reasoning_content.trim()
                            if (text.isNotEmpty()) {
                                // Reasoning replaces the previous text instead of adding to it. A
                                // blank chunk keeps the last value.
                                topicMessage.responseText = text
                            }

                        } else if(!delta.highlights.isNullOrEmpty()) {
                            topicMessage.highlight = delta.highlights
                            topicMessage.assembleSourceData()
                        } else if(!delta.citations.isNullOrEmpty()) {
                            topicMessage.citation = delta.citations
                            topicMessage.assembleSourceData()
                        }

                        viewModelScope.launch {
                            getMessageFlow(this@TopicViewModel).emit(topicMessage)
                        }
                    }
                }
                LogUtil.debug("New responseData: $responseData")

            }
        }.onFailure {
            LogUtil.error("parseChat error", it)
        }
    }

}
