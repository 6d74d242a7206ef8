/*
 * Backs the learning screens: it loads documents, recommendations, PPT circle lists and circle or
 * PPT details through SessionManager.apiService, and exposes the results as LiveData and replaying
 * shared flows. Two streaming jobs, question extraction and poster generation, open a StreamApi
 * connection. Every chunk they receive is appended to the shared message list and re-emitted as
 * raw text on extractTextFlow, then parsed by its "type" field into a PptExtract or a
 * CircleCardData. Because both jobs share msgList and extractTextFlow, starting either one clears
 * the messages collected so far. onCleared closes whichever streams are still reachable.
 */
package com.dalrarix.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.BaseViewModel
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.network.base.StreamApi
import com.dalrarix.network.model.BookshelfResp
import com.dalrarix.network.params.CircleCardData
import com.dalrarix.network.params.CircleListResponseData
import com.dalrarix.network.params.CirclePptInfoData
import com.dalrarix.network.params.LearnParams
import com.dalrarix.network.params.PptChapterVO
import com.dalrarix.network.params.PptExtract
import com.dalrarix.network.params.PptMessage
import com.dalrarix.network.params.PptQuestion
import com.dalrarix.network.params.RecommendDocument
import com.dalrarix.network.response.BaseResponse
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import log.LogUtil
import org.json.JSONObject
import app.session.SessionManager

class LearnViewModel : BaseViewModel() {
    val documentsResult = MutableLiveData<BaseResponse<List<LearnParams.DocumentData>>>()

    var processing = false

    /**
     * With replay 1, a screen that starts collecting after the request finished still receives the
     * last recommendation list.
     */
    private val _recommendDocsFlow = MutableSharedFlow<List<RecommendDocument>>(replay = 1)
    val recommendDocsFlow: SharedFlow<List<RecommendDocument>> = _recommendDocsFlow

    /** Results of GET /api/document/search, which LearnSearchResultActivity shows. */
    private val _searchResult = MutableSharedFlow<BaseResponse<List<LearnParams.DocumentData>>>()
    val searchResult: SharedFlow<BaseResponse<List<LearnParams.DocumentData>>> = _searchResult

    suspend fun searchDocuments(keyword: String) {
        _searchResult.emit(SessionManager.apiService.documentSearch(keyword))
    }

    /**
     * Only a successful response emits, so on failure collectors keep whatever list was replayed
     * before.
     */
    fun queryRecommendDocument() = viewModelScope.launch {
        val res = SessionManager.apiService.queryRecommendDocument(AppPreferences.learnRecommend)
        if (res.isSuc()) _recommendDocsFlow.emit(res.data!!)
    }

    private val _extractFlow = MutableSharedFlow<PptExtract>(replay = 1)
    val extractFlow: SharedFlow<PptExtract> = _extractFlow

    /**
     * With replay 0, chunks emitted before a collector subscribes are lost. Both the extraction
     * and the poster streams push into this one flow.
     */
    private val _extractTextFlow = MutableSharedFlow<String>(replay = 0)
    val extractTextFlow: SharedFlow<String> = _extractTextFlow

    /**
     * Copy-on-write lets readers iterate messages while stream callbacks keep appending, without a
     * ConcurrentModificationException.
     */
    private val msgList = CopyOnWriteArrayList<PptMessage>()
    val messages get() = msgList

    fun extractQuestion(docId: String, startPage: Int, endPage: Int, extractType: Int) {
        val params = mapOf(
            "docId" to docId, "startPage" to startPage, "endPage" to endPage, "extractType" to extractType
        )
        val extract = PptExtract().apply {
            this.docId = docId
            this.startPage = startPage
            this.endPage = endPage
            this.extractType = extractType
        }
        // Clearing happens before the new request is published, so the list only ever holds chunks
        // from the current extraction.
        messages.clear()

        // The same PptExtract instance is published first and then mutated by the stream
        // callbacks, so collectors see the questions fill in. onCleared later reaches this stream
        // through the replay cache.
        viewModelScope.launch { _extractFlow.emit(extract) }

        val streamApi = StreamApi("/api/test-paper/extract")
        // On reconnect, the received messages and parsed questions are wiped so the restarted
        // stream rebuilds them instead of appending duplicates.
        extract.streamApi = streamApi.setParams(params).setMaxReconnect(999).setOnDataReceive { str, api ->
            onExtractQuestion(extract, str, api)
        }.setOnReconnect {
            messages.clear()
            extract.questions.clear()
        }.connect()
    }

    /**
     * Any JSON or Gson failure is caught and logged, and that chunk is skipped. It has already
     * been added to messages and emitted as text by then.
     */
    private fun onExtractQuestion(extractVO: PptExtract, str: String, streamApi: StreamApi) = runCatching {
        messages.add(PptMessage(str))
        viewModelScope.launch { _extractTextFlow.emit(str) }
        // The "[DONE]" sentinel ends the stream here. It is recorded and emitted like any other
        // chunk but never parsed as JSON.
        if (str == "[DONE]") {
            streamApi.close()
            return@runCatching
        }
        val jsonObject = JSONObject(str)
        val type = jsonObject.optString("type")
        when (type) {
            "generated" -> {
                val data = jsonObject.optJSONObject("data")
                if (data != null) {
                    extractVO.id = data.optString("id")
                    // Only a present "questions" array is deserialized. For example,
                    // {"type":"generated","data":{"id":"a","questions":[{...},{...}]}} sets id to
                    // "a" and appends two PptQuestion items.
                    val questionsChatparamsProxy = data.optJSONArray("questions")?.toString()?.takeIf {
                        it.isNotEmpty()
                    }
                    if (questionsChatparamsProxy != null) {
                        val questions = selectGson(true).fromJson<List<PptQuestion>>(
                            questionsChatparamsProxy, object : TypeToken<List<PptQuestion>>() {}.type
                        )
                        // The "generated" case appends a whole batch, while "extract-item" below
                        // appends one question per chunk. Both add to the same list.
                        extractVO.questions.addAll(questions)
                    }
                }
            }

            "custom-text-document-chapter-generated" -> {
                val data = jsonObject.optJSONObject("data")
                val chapters = data?.optJSONArray("chapters")
                // Only the first element of "chapters" is kept. Later chapters in the same chunk
                // are ignored.
                if (chapters != null && chapters.length() > 0) {
                    extractVO.chapter = selectGson(true).fromJson(chapters[0].toString(), PptChapterVO::class.java)
                }
            }

            "extract-init" -> {
                val data = jsonObject.optJSONObject("data")
                // optString returns an empty string rather than null for a missing key, so this
                // overwrites id whenever the data object exists.
                data?.optString("id")?.also {
                    extractVO.id = it
                }
            }

            "extract-item" -> {
                val data = jsonObject.optJSONObject("data")?.toString()
                if (data != null) {
                    val question = selectGson(true).fromJson(data, PptQuestion::class.java)
                    extractVO.questions.add(question)
                }
            }
        }
    }.onFailure {
        LogUtil.error("onSolveProblem", it)
    }

    /**
     * Held so onCleared can close the poster stream, which is otherwise reachable only from its
     * own callbacks.
     */
    private var posterStreamApi: StreamApi? = null

    fun generatePoster(pptId: String, posterType: Int) {
        messages.clear()
        val params = mapOf("pptId" to pptId, "posterType" to posterType)
        val streamApi = StreamApi("/api/ppt-circle/generate")
        posterStreamApi = streamApi
        streamApi.setParams(params).setMaxReconnect(999).setOnDataReceive { str, api ->
            onGeneratePoster(str, api)
        }.setOnReconnect {
            // Unlike extraction, a reconnect here only resets the message list, because the card
            // is emitted whole on "generated".
            messages.clear()
        }.connect()
    }

    private fun onGeneratePoster(str: String, streamApi: StreamApi) = runCatching {
        messages.add(PptMessage(str))
        viewModelScope.launch { _extractTextFlow.emit(str) }
        if (str == "[DONE]") {
            streamApi.close()
            return@runCatching
        }
        val jsonObject = JSONObject(str)
        when (jsonObject.optString("type")) {
            "generated" -> {
                val data = jsonObject.optJSONObject("data")
                // A missing "data" object becomes an empty string, which the parse step below
                // turns into a null emission.
                val json = data?.toString().orEmpty()
                viewModelScope.launch {
                    // A malformed card also falls back to null, so collectors receive null both
                    // for an absent card and for one that failed to parse.
                    val res = runCatching { json.takeIf { it.isNotEmpty() }
                        ?.let { selectGson(true).fromJson(it, CircleCardData::class.java) }
                    }.getOrDefault(null)
                    _circleCardFlow.emit(res)
                }

            }
        }
    }.onFailure {
        LogUtil.error("onGeneratePoster", it)
    }

    private val _circleCardFlow = MutableSharedFlow<CircleCardData?>(replay = 1)
    val circleCardFlow: SharedFlow<CircleCardData?> = _circleCardFlow

    val _posterFlow = MutableSharedFlow<String>(replay = 1)
    val posterFlow: SharedFlow<String> = _posterFlow

    private val _loadingFlow = MutableSharedFlow<Boolean>(replay = 1)
    val loadingFlow: SharedFlow<Boolean> = _loadingFlow

    val _searchTextState = MutableStateFlow("")
    val searchTextReadOnly: StateFlow<String> = _searchTextState


    /**
     * Returns the page data on success. On failure it logs the server message and returns null, so
     * callers must handle null.
     */
    suspend fun queryPptCircleList(keyword: String, page: Int, size: Int): CircleListResponseData? {
        val resp = SessionManager.apiService.getPptCircleList("", page, size)
        if (resp.isSuc()) {
            return resp.data
        }
        LogUtil.error("queryPptCircleList failed: ${resp.msg}")
        return null
    }

    /**
     * Same success and failure contract as queryPptCircleList, but it queries by keyword through
     * searchPptCircle.
     */
    suspend fun searchPptCircleList(keyword: String, page: Int, size: Int): CircleListResponseData? {
        val resp = SessionManager.apiService.searchPptCircle(keyword, page, size)
        if (resp.isSuc()) {
            return resp.data
        }
        LogUtil.error("searchPptCircleList failed: ${resp.msg}")
        return null
    }


    val _pptCircleFlow = MutableSharedFlow<CircleCardData?>(replay = 1)
    val pptCircleFlow: SharedFlow<CircleCardData?> = _pptCircleFlow

    /**
     * A failure is only logged and nothing is emitted, so pptCircleFlow keeps replaying the
     * previous circle.
     */
    fun pptCircle(id: String) = viewModelScope.launch {
        val resp = SessionManager.apiService.getPptCircle(id)
        if (resp.isSuc()) {
            _pptCircleFlow.emit(resp.data)
        }else{
            LogUtil.error("pptCircle failed: ${resp.msg}")
        }
    }

    val _contentFlow = MutableSharedFlow<BookshelfResp.Content>(replay = 1)
    val contentFlow: SharedFlow<BookshelfResp.Content> = _contentFlow

    val _pptInfoFlow = MutableSharedFlow<CirclePptInfoData?>(replay = 1)
    val pptInfoFlow: SharedFlow<CirclePptInfoData?> = _pptInfoFlow

    /**
     * Like pptCircle, only a successful response emits, and data may be null even then.
     */
    fun circlePptInfo(pptId: String) = viewModelScope.launch {
        val resp = SessionManager.apiService.getPptInfo(pptId)
        if (resp.isSuc()) {
            _pptInfoFlow.emit(resp.data)
        } else {
            LogUtil.error("pptCircle failed: ${resp.msg}")
        }
    }

    /**
     * The extraction stream has no field of its own. It is found through the last PptExtract
     * replayed by _extractFlow, then both streams are closed before the base cleanup runs.
     */
    override fun onCleared() {
        posterStreamApi?.close()
        _extractFlow.replayCache.lastOrNull()?.streamApi?.close()
        super.onCleared()
    }
}
