/*
 * Drives a presentation editor screen from two server event streams and two plain requests, and
 * publishes every change through shared flows for the UI to collect. generatePpt resets pages and
 * messages, then opens the generation stream and passes each line to onGenerate, which builds the
 * chapter page by page from typed JSON events. When that stream ends, it may call
 * queryGeneratePptInfo, which loads a stored presentation or, if the presentation has no pages,
 * calls generatePpt again. regeneratePage opens a second stream for one page; onRegenerate buffers
 * that page's html and writes it into the page only if the stream finishes without an error. Both
 * stream handlers and the loading path replace or change chapter, outlines and the selected index.
 */
package com.dalrarix.main.viewmodel

import androidx.lifecycle.viewModelScope
import app.session.SessionManager
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.viewmodel.BaseViewModel
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.network.base.StreamApi
import com.dalrarix.network.params.DownloadSharePpt
import com.dalrarix.network.params.GPptChapter
import com.dalrarix.network.params.GenerateError
import com.dalrarix.network.params.PptMessage
import com.dalrarix.network.params.PptPage
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import log.LogUtil
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

class GeneratePptViewModel : BaseViewModel() {
    var progress = 0
    /**
     * Stays null until queryGeneratePptInfo compares the stored presentation's uid with the
     * signed-in user's uid; onGenerate treats null as a reason to query.
     */
    var owner: Boolean? = null
    private var generateRequest: StreamApi? = null
    private var regenerateRequest: StreamApi? = null

    var pptId = ""

    private var markdownText = ""
    var shareUrl = ""

    var chapter = GPptChapter()
        private set
    /**
     * An error event in onRegenerate sets this to false, and clearRegenerateBuffer sets it back to
     * true; while it is false, the buffered html is dropped at the end of the stream.
     */
    var streamValid = true
        private set
    var currentPageId = ""
        private set

    /**
     * Holds one entry per page: filled by an outlines event, replaced by each page's voiceMd after
     * loading, and overwritten for one page by a successful regeneration.
     */
    val outlines = mutableListOf<String>()

    /**
     * Collects html from one regeneration stream; the html is written into a page only at [DONE].
     */
    private val htmlBuffer = StringBuilder()

    /**
     * Index of the page last emitted on pageFlow; -1 means none, so the next selectPage always
     * emits.
     */
    private var selectedIndex = -1

    /**
     * Copy-on-write, so collectors can iterate it while the stream callback appends.
     */
    private val messages = CopyOnWriteArrayList<PptMessage>()
    /**
     * Flows with replay = 1 give a late collector the last value; flows declared without replay
     * reach only collectors that are active when the value is emitted.
     */
    private val messagesEvents = MutableSharedFlow<List<PptMessage>>(replay = 1)
    val messagesFlow: SharedFlow<List<PptMessage>> = messagesEvents

    private val titleTrigger = MutableSharedFlow<Any>(replay = 1)
    val titleTriggerFlow: SharedFlow<Any> = titleTrigger

    private val reconnectEvent = MutableSharedFlow<Any>()
    val reconnectFlow: SharedFlow<Any> = reconnectEvent

    private val regenerateEvent = MutableSharedFlow<Any>(replay = 1)
    val regenerateFlow: SharedFlow<Any> = regenerateEvent

    private val errorEvent = MutableSharedFlow<GenerateError>()
    val errorFlow: SharedFlow<GenerateError> = errorEvent

    private val regenErrorEvent = MutableSharedFlow<GenerateError>()
    val regenErrorFlow: SharedFlow<GenerateError> = regenErrorEvent

    private val titleEvent = MutableSharedFlow<String>(replay = 1)
    val titleFlow: SharedFlow<String> = titleEvent

    private val pageStartEvent = MutableSharedFlow<Any>()
    val pageStartFlow: SharedFlow<Any> = pageStartEvent

    private val pageEvent = MutableSharedFlow<PptPage>(replay = 1)
    val pageFlow: SharedFlow<PptPage> = pageEvent

    private val pagesEvent = MutableSharedFlow<List<PptPage>>(replay = 1)
    val pagesFlow: SharedFlow<List<PptPage>> = pagesEvent

    private val shareEvent = MutableSharedFlow<BaseResponse<String>>()
    val shareFlow: SharedFlow<BaseResponse<String>> = shareEvent

    private val ownerEvent = MutableSharedFlow<Boolean>()
    val ownerFlow: SharedFlow<Boolean> = ownerEvent

    private val downloadEvent = MutableSharedFlow<BaseResponse<DownloadSharePpt>>(replay = 1)
    val downloadFlow: SharedFlow<BaseResponse<DownloadSharePpt>> = downloadEvent

    var isFlagged = false
    /**
     * Handles one line of the generation stream: the literal [DONE] ends the stream, and any other
     * line is a JSON object routed by its type field. Any exception, such as malformed JSON, is
     * logged and returned as a failed Result instead of being thrown.
     */
    private fun onGenerate(data: String, api: StreamApi): Result<Unit> = runCatching {
        if (data == "[DONE]") {
            viewModelScope.launch { titleTrigger.emit(Any()) }
            api.close()
            // If the stream ended without an outlines event, or before ownership is known, this
            // falls back to loading the stored presentation.
            if (outlines.isEmpty() || owner == null) {
                queryGeneratePptInfo()
            }
        } else {
            val obj = JSONObject(data)
            val type = obj.optString("type")
            when (type) {
                "append-text" -> {
                    val textType = obj.optString("textType")
                    val text = obj.optString("text")
                    // Each raw text event is stored as a message, and the shared list itself is
                    // emitted rather than a copy as done for pages below.
                    messages.add(PptMessage(data))
                    viewModelScope.launch { messagesEvents.emit(messages) }
                    when (textType) {
                        "html" -> {
                            // Html that arrives before any page-start has no page to go into, so
                            // it is kept only as a message.
                            chapter.curHtmlPage?.let {
                                it.html += text
                            }
                        }

                        "style" -> {
                            chapter.style += text
                        }
                    }
                }

                "outlines" -> {
                    // A missing data array leaves the previous outlines in place, but ownership is
                    // still reported as true.
                    obj.optJSONArray("data")?.let { array ->
                        outlines.clear()
                        (0 until array.length()).forEach {
                            val ol = array.optString(it)
                            outlines.add(ol)
                        }
                    }
                    viewModelScope.launch {
                        ownerEvent.emit(true)
                    }
                }

                "title" -> {
                    chapter.title = obj.optString("data")
                    viewModelScope.launch {
                        titleEvent.emit(chapter.title ?: "")
                    }
                }

                "generated" -> {
                    obj.optJSONObject("result")?.let {
                        // A finished chapter in the result replaces the one built so far.
                        val entity = selectGson(true).fromJson(it.toString(), GPptChapter::class.java)
                        onReceivePptInfo(entity)
                    }
                }

                "page-start" -> {
                    val page = PptPage()
                    page.id = obj.optString("id")
                    page.pageNum = obj.optInt("pageNum")
                    // The index is the page's future position: with two finished pages it gets
                    // index 2, which is where page-end will add it.
                    page.index = chapter.pages.size
                    chapter.curHtmlPage = page
                    viewModelScope.launch {
                        pageStartEvent.emit(Any())
                    }
                }

                "page-end" -> {
                    chapter.curHtmlPage?.let {
                        it.isFinish = true
                        chapter.pages.add(it)
                    }
                    // The stream's thread goes on adding pages: the main thread gets a copy to read.
                    val pages = chapter.pages.toList()
                    viewModelScope.launch {
                        pagesEvent.emit(pages)
                    }
                    // Only the first finished page is selected automatically; later pages leave
                    // the current selection alone.
                    if (pageFlow.latestValue() == null) {
                        selectPageAt(0)
                    }
                }

                "error" -> {
                    // The whole event line, not a nested field, is parsed as the error.
                    val entity = selectGson(true).fromJson(data, GenerateError::class.java)
                    entity?.let {
                        viewModelScope.launch {
                            errorEvent.emit(it)
                        }
                    }
                }
            }
        }
    }.onFailure {
        LogUtil.error("onGenerate", it)
    }

    /**
     * Emptying pages makes the next page-start number pages from 0 again; title, style, outlines
     * and curHtmlPage are kept.
     */
    fun onGenerateReconnect() {
        chapter.pages.clear()
        messages.clear()
        viewModelScope.launch {
            reconnectEvent.emit(Any())
        }
    }

    /**
     * Adopts a complete chapter, numbers its pages by position and marks them finished, then
     * publishes the title, ownership and pages. An empty chapter is stored, but nothing is emitted
     * or selected.
     */
    fun onReceivePptInfo(chapter: GPptChapter) {
        this.chapter = chapter
        if (chapter.pages.isEmpty()) {
            return
        }
        chapter.pages.forEachIndexed { index, page ->
            page.index = index
            page.isFinish = true
        }
        viewModelScope.launch {
            titleEvent.emit(chapter.title ?: "")
            // A chapter loaded this way reports the known ownership, or false when it is unknown.
            ownerEvent.emit(owner == true)
            pagesEvent.emit(chapter.pages)
        }
        // Resetting the selection lets selectPageAt(0) emit even if index 0 was already selected
        // in the previous chapter.
        selectedIndex = -1
        selectPageAt(0)
    }

    /**
     * Handles one line of a page regeneration stream; pageId and markdown are the values captured
     * by regeneratePage.
     */
    fun onRegenerate(data: String, api: StreamApi, pageId: String, markdown: String): Result<Unit> =
        runCatching {
            if (data == "[DONE]") {
                // Only apply the buffered html when no error arrived during this stream
                if (streamValid) {
                    // The page is found by id, so its position in the list is not assumed.
                    val index = chapter.pages.indexOfFirst { it.id == pageId }
                    if (index != -1) {
                        val page = chapter.pages[index]
                        page.html = htmlBuffer.toString()
                        page.voiceMd = markdown
                        page.isRegenerate = false
                        // The outline slot is updated only if it exists: a page at index 3 with
                        // three outlines leaves outlines unchanged.
                        if (index in 0 until outlines.size) {
                            outlines[index] = markdown
                        }
                    }
                }
                // Emitted after every [DONE], whether or not the html was applied.
                viewModelScope.launch {
                    regenerateEvent.emit(Any())
                }
                api.close()
            } else {
                val obj = JSONObject(data)
                val type = obj.optString("type")
                when (type) {
                    "append-text" -> {
                        val textType = obj.optString("textType")
                        val text = obj.optString("text")
                        when (textType) {
                            "html" -> {
                                // Other text types are ignored here; nothing reaches the page
                                // until [DONE].
                                htmlBuffer.append(text)
                            }
                        }
                    }

                    "title" -> {
                        chapter.title = obj.optString("data")
                        viewModelScope.launch {
                            titleEvent.emit(chapter.title ?: "")
                        }
                    }

                    "error" -> {
                        // Marks the rest of this stream as invalid, so [DONE] skips applying the
                        // buffer.
                        streamValid = false
                        val page = chapter.pages.firstOrNull { it.id == pageId }
                        page?.isRegenerate = false
                        val entity = selectGson(true).fromJson(data, GenerateError::class.java)
                        entity?.let {
                            viewModelScope.launch {
                                regenErrorEvent.emit(it)
                            }
                        }
                    }
                }
            }
        }.onFailure {
            LogUtil.error("onRegenerate", it)
        }

    /**
     * Runs before each regeneration stream and on its reconnect, so html or an error state from an
     * earlier attempt does not carry into the next one.
     */
    fun clearRegenerateBuffer() {
        streamValid = true
        htmlBuffer.clear()
    }

    /**
     * Loads the stored presentation; a failed response, or one with no pages, starts a new
     * generation instead.
     */
    fun queryGeneratePptInfo() = viewModelScope.launch {
        val response = SessionManager.apiService.getPresentation(pptId)
        if (response.isSuc()) {
            val userInfo = UserServiceProvider.getUserInfo()
            val uid = userInfo?.uid
            // An empty or missing local uid counts as not the owner.
            owner = !uid.isNullOrEmpty() && response.data?.uid == uid
            response.data?.let { onReceivePptInfo(it) }
            // By this point onReceivePptInfo has already emitted ownership from the owner value
            // set just above.
            response.data?.pages.let {
                if (!it.isNullOrEmpty()) {
                    // Outlines become each page's voiceMd, in page order.
                    val list = it.map { p -> p.voiceMd }
                    outlines.clear()
                    outlines.addAll(list)
                    viewModelScope.launch {
                        titleTrigger.emit(Any())
                    }
                } else {
                    generatePpt()
                }
            }
        } else {
            generatePpt()
        }
    }

    /**
     * Closes any earlier regeneration stream first, so only one stream writes into htmlBuffer at a
     * time. actionType is 1 for a single page and 0 when isAll is true.
     */
    fun regeneratePage(pageId: String, markdown: String, isAll: Boolean) {
        regenerateRequest?.close()
        clearRegenerateBuffer()
        currentPageId = pageId
        regenerateRequest = StreamApi("/api/presentation-page/$pageId/regeneration")
            .setParams(mapOf("actionType" to if (!isAll) 1 else 0))
            .setOnDataReceive { data, api -> onRegenerate(data, api, pageId, markdown) }
            .setOnReconnect { clearRegenerateBuffer() }
            .connect()
    }

    fun selectPage(page: PptPage) {
        // Selecting the same index again emits nothing.
        if (page.index == selectedIndex) return
        selectedIndex = page.index
        viewModelScope.launch {
            pageEvent.emit(page)
        }
    }

    /**
     * Closes and releases both streams before the base class clears the scope.
     */
    override fun onCleared() {
        generateRequest?.close()
        generateRequest = null
        regenerateRequest?.close()
        regenerateRequest = null
        super.onCleared()
    }

    /**
     * An index out of range, including any index on an empty chapter, does nothing.
     */
    fun selectPageAt(index: Int) {
        val page = chapter.pages.getOrNull(index)
        page?.let { selectPage(it) }
    }

    /**
     * The response is emitted whether or not it succeeded; shareUrl changes only on success with a
     * non-empty url.
     */
    fun sharePpt() = viewModelScope.launch {
        val response = SessionManager.apiService.getPresentationShare(pptId)
        if (response.isSuc()) {
            if (!response.data.isNullOrEmpty()) {
                shareUrl = response.data!!
            }
        }
        shareEvent.emit(response)
    }

    /**
     * Resets pages and messages, replaces any running generation stream and opens a new one for
     * pptId; a reconnect resets them again.
     */
    fun generatePpt() {
        onGenerateReconnect()
        generateRequest?.close()
        generateRequest = StreamApi("/api/presentation/generate")
            .setParams(mapOf("id" to pptId))
            .setOnDataReceive { data, api -> onGenerate(data, api) }
            .setOnReconnect { onGenerateReconnect() }
            .connect()
    }
}
