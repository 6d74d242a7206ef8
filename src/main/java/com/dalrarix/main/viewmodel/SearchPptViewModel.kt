/*
 * Runs a streamed slide-deck generation for a search result and publishes its progress, pages,
 * selection and share or download results as shared flows. startGeneration opens a StreamApi whose
 * data callback passes each message to onGenerate. onGenerate parses typed JSON events and updates
 * the shared pptChapter and loadingMessages, then emits snapshots of them. Outline events create
 * pages, page-start chooses which page receives appended html, page-end publishes the list, and a
 * final generated event replaces every page with the server's copy. Share and download requests
 * use the ppt id received during generation, so they depend on that id having arrived first.
 */
package com.dalrarix.main.viewmodel

import androidx.lifecycle.viewModelScope
import app.session.SessionManager
import com.google.gson.reflect.TypeToken
import com.dalrarix.common.viewmodel.BaseViewModel
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.urlEncode
import com.dalrarix.network.base.StreamApi
import com.dalrarix.network.params.DownloadSharePpt
import com.dalrarix.network.params.PptChapter
import com.dalrarix.network.params.PptLoadingMessage
import com.dalrarix.network.params.PptPage
import com.dalrarix.network.params.SearchPptShareReq
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import log.LogUtil
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

class SearchPptViewModel : BaseViewModel() {

    var searchResultId : String = ""
    var query : String = ""
    var shareUrl : String = ""
    /**
     * Kept so onCleared can close the open stream.
     */
    private var streamRequest: StreamApi? = null

    val pptChapter: PptChapter = PptChapter()

    /**
     * 加载信息
     */
    private val loadingMessages: CopyOnWriteArrayList<PptLoadingMessage> = CopyOnWriteArrayList()
    /**
     * The replay of one lets a late collector get the latest list. Each emit passes the same live
     * CopyOnWriteArrayList, so a collector holding it also sees items added later.
     */
    private val loadingMessagesSource = MutableSharedFlow<List<PptLoadingMessage>>(1)
    val loadingMessagesFlow: SharedFlow<List<PptLoadingMessage>> = loadingMessagesSource

    /**
     * 生成完成 done
     */
    private val doneSource = MutableSharedFlow<Any>(1)
    val doneFlow: SharedFlow<Any> = doneSource

    /**
     * 生成错误 error
     */
    private val errorSource = MutableSharedFlow<Any>()
    /**
     * There is no replay or buffer, so an error emitted while nothing is collecting is dropped;
     * the same holds for the share and generating flows.
     */
    val errorFlow: SharedFlow<Any> = errorSource

    private val pageSelectedSource = MutableSharedFlow<PptPage>(1)
    val pageSelectedFlow: SharedFlow<PptPage> = pageSelectedSource
    private val pagesSource = MutableSharedFlow<List<PptPage>>(1)
    val pagesFlow: SharedFlow<List<PptPage>> = pagesSource

    private val shareResultSource = MutableSharedFlow<BaseResponse<String>>()
    val shareResultFlow: SharedFlow<BaseResponse<String>> = shareResultSource

    private val generatingSource = MutableSharedFlow<Boolean>()
    val isGeneratingFlow: SharedFlow<Boolean> = generatingSource

    private val downloadSource = MutableSharedFlow<BaseResponse<DownloadSharePpt>>(1)
    val downloadFlow: SharedFlow<BaseResponse<DownloadSharePpt>> = downloadSource

    /**
     * 生成回调
     */
    private fun onGenerate(message: String, stream: StreamApi): Result<Unit> = runCatching<Unit> {
        // "[DONE]" ends the stream. The done signal is emitted in a coroutine, while the stream is
        // closed at once.
        if (message == "[DONE]"){
            viewModelScope.launch {
                doneSource.emit(Any())
            }
            stream.close()
        }else {
            // Any other message must be JSON. A parse failure is caught by runCatching and logged,
            // so the stream carries on.
            val json = JSONObject(message)
            val msgType = json.optString("type")
            when (msgType) {
                "error" -> {
                    viewModelScope.launch { errorSource.emit(Any()) }
                }

                "ppt-initialized" -> {
                    // If the data object is missing, the id stays unchanged and no generating
                    // signal is sent.
                    json.optJSONObject("data")?.let { initData ->
                        pptChapter.pptId = initData.optString("id")
                        viewModelScope.launch{ generatingSource.emit(true) }
                    }
                }

                "progress" -> {
                    // Progress is stored as a "set-progress" message holding the number as text;
                    // for example, data 40 becomes "40". A missing value gives "0".
                    loadingMessages.add(
                        PptLoadingMessage(
                            "set-progress", json.optInt("data").toString()
                        )
                    )
                    viewModelScope.launch { loadingMessagesSource.emit(loadingMessages) }
                }

                "outline-page-start" -> {
                    pptChapter.pageList.add(PptPage().apply {
                        id = json.optString("id")
                        pageNum = json.optInt("pageNum")
                        // The index is read before the add, so the first page gets 0 and the
                        // second gets 1.
                        index = pptChapter.pageList.size
                    })
                }

                "append-text" -> {
                    val textType = json.optString("textType")
                    val text = json.optString("text")
                    when (textType) {
                        "text" -> {
                            loadingMessages.add(PptLoadingMessage(msgType, text))
                            viewModelScope.launch { loadingMessagesSource.emit(loadingMessages) }
                        }

                        "html" -> {
                            // If no page-start matched a page, the html text is discarded.
                            pptChapter.curHtmlPage?.let {
                                it.html += text
                            }
                        }

                        "style" -> {
                            pptChapter.style += text
                        }

                        else -> {}
                    }
                }

                "page-start" -> {
                    val pageId = json.optString("id")
                    // This is null when no outline page has this id. Html then goes nowhere until
                    // the next page-start.
                    pptChapter.curHtmlPage =
                        pptChapter.pageList.firstOrNull { it.id == pageId }
                }

                "page-end" -> {
                    viewModelScope.launch { pagesSource.emit(pptChapter.pageList) }
                    // The first page is auto-selected only while latestValue() reports nothing, so
                    // a later page-end keeps the current selection.
                    if (pageSelectedFlow.latestValue() == null) {
                        selectPageAt(0)
                    }
                }

                "generated" -> {
                    json.optJSONObject("result")?.let {
                        pptChapter.pptId = it.optString("pptId")
                    }
                    json.optJSONObject("result")?.let {
                        pptChapter.style = it.optString("style")
                    }
                    val jsonPages = json.optJSONObject("result")?.optJSONArray("pages")
                        ?.toString()
                    // Pages are replaced only when the result carries a non-empty pages array.
                    // Otherwise the streamed outline pages stay as they are.
                    if (!jsonPages.isNullOrEmpty()) {
                        pptChapter.pageList.clear()
                        val list: List<PptPage> = selectGson(true)
                            .fromJson(jsonPages, object : TypeToken<List<PptPage>>() {}.type)
                        pptChapter.pageList.addAll(list)
                        // Indices are rewritten because parsed pages do not follow the streamed
                        // numbering.
                        pptChapter.pageList.forEachIndexed { index, pptPage ->
                            pptPage.index = index
                        }
                        viewModelScope.launch {
                            generatingSource.emit(false)
                            pagesSource.emit(pptChapter.pageList)
                        }
                        // Unlike page-end, this always resets the selection to the first page.
                        selectPageAt(0)
                    }
                }

                else -> {}
            }

        }

    }.onFailure { LogUtil.error("onGenerate", it) }

    fun selectPage(page: PptPage) = viewModelScope.launch {
        pageSelectedSource.emit(page)
    }

    fun selectPageAt(index: Int) {
        // An out-of-range index is ignored.
        pptChapter.pageList.getOrNull(index)?.let { selectPage(it) }
    }

    fun sharePpt() = viewModelScope.launch {
        // The query is cut to 30 characters before URL-encoding, to keep the share path short.
        val data = SearchPptShareReq("/ppt-mini?pptId=${pptChapter.pptId}&q=${query.take(30).urlEncode}")
        val result = SessionManager.apiService.shareSearchPpt(pptChapter.pptId, data)
        // shareUrl changes only on success with non-empty data, but the result is emitted either
        // way so the UI can report failures.
        if (result.isSuc() && !result.data.isNullOrEmpty()){
            shareUrl = result.data ?: ""
        }
        shareResultSource.emit(result)
    }


    override fun onCleared() {
        // Closing here stops callbacks from arriving after the scope is cancelled.
        streamRequest?.close()
        streamRequest = null
        super.onCleared()
    }

    fun downloadSharePpt() = viewModelScope.launch {
        // This builds the same path as sharePpt, so the download matches the shared deck.
        val data = SearchPptShareReq("/ppt-mini?pptId=${pptChapter.pptId}&q=${query.take(30).urlEncode}")
        downloadSource.emit(SessionManager.apiService.downloadSharePpt(pptChapter.pptId, data))
    }

    /**
     * 开始请求数据
     */
    fun startGeneration() {
        // On reconnect, the loading messages and the chapter are cleared so the resent stream
        // rebuilds them from empty instead of duplicating pages and text.
        streamRequest =
            StreamApi("/api/search-ppt/generate").setParams(mapOf("searchResultId" to searchResultId))
                .setOnDataReceive { down, request -> onGenerate(down, request) }.setOnReconnect {
                    loadingMessages.clear()
                    pptChapter.clear()
                }.connect()
    }
}
