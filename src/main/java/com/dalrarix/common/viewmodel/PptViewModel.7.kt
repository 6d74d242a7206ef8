package com.dalrarix.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.utils.SimpleAudioPlayer
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.network.base.StreamApi
import com.dalrarix.network.bean.PptSentenceCutter
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.ChapterStatistics
import com.dalrarix.network.params.GenerateError
import com.dalrarix.network.params.PptChapter
import com.dalrarix.network.params.PptMessage
import com.dalrarix.network.params.PptPage
import com.dalrarix.network.params.PptPageRecord
import com.dalrarix.network.response.BaseResponse
import coroutine.safeLaunch
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import log.logError
import org.json.JSONObject
import app.session.SessionManager

class PptViewModel : ViewModel() {

    private var currentSentence2: com.dalrarix.network.params.PptSentence? = null
    private var currentIndex: Int = 0
    private var currentSentence: com.dalrarix.network.params.PptSentence? = null
    private var fallbackPlayer: SimpleAudioPlayer? = null
    private var audioPlayer2: SimpleAudioPlayer? = null
    private var isExamMode: Boolean = false
    private var isExplaining: Boolean = false
    private var done: Boolean = false
    private var pageRecords: MutableMap<String, PptPageRecord> = mutableMapOf()
    private var pptId: String = ""
    private val messages = CopyOnWriteArrayList<PptMessage>()
    private val chapterIdsFlow = MutableSharedFlow<List<String>>(replay = 1)
    val chapterIdsSharedFlow: SharedFlow<List<String>> = chapterIdsFlow

    private lateinit var chapterStatsFlow: MutableSharedFlow<ChapterStatistics>
    private lateinit var statisticsFlow: SharedFlow<ChapterStatistics>
    private lateinit var currentPage: PptPage
    private lateinit var loadingFlags: MutableMap<String, Boolean>
    private var isFinished: Boolean = false

    /**
     * Handles one streamed message. Parse errors and other exceptions are logged and returned as a
     * failed Result instead of being thrown.
     */
    fun onGenerate(chapter: PptChapter, message: String, stream: StreamApi): Result<Unit> = runCatching {
        // The end marker is not JSON, so it must be checked before JSONObject parses the message.
        // It is still recorded so observers see the end of the stream.
        if (message == "[DONE]") {
            done = true
            stream.close()
            messages.add(PptMessage(message))
            viewModelScope.safeLaunch {
                peekMessagesFlow.emit(messages)
            }
        } else {
            val json = JSONObject(message)
            val type = json.optString("type")
            // Reconnect notices are kept out of the message list and are not re-emitted.
            if (type != "reconnect") {
                messages.add(PptMessage(message))
                viewModelScope.safeLaunch {
                    peekMessagesFlow.emit(messages)
                }
            }
            when (type) {
                "outline-page-start" -> {
                    chapter.pageList.add(PptPage().apply {
                        id = json.optString("id")
                        pageNum = json.optInt("pageNum")
                        // The size is read before the add, so the index is the page's future
                        // position. With two pages already present, the new page gets index 2.
                        index = chapter.pageList.size
                    })
                }

                "page-start" -> {
                    // If no page has this id, the target becomes null and later html text is
                    // dropped until the next page-start.
                    chapter.curHtmlPage = chapter.pageList.find { it.id == json.optString("id") }
                }

                "append-text" -> {
                    val textType = json.optString("textType")
                    val text = json.optString("text")
                    when (textType) {
                        "svg" -> {
                            // Svg text goes to the page chosen by animation-page-start, not by
                            // page-start.
                            chapter.curAnimPage?.let { it.animationText += text }
                        }

                        "html" -> {
                            chapter.curHtmlPage?.let { it.html += text }
                        }

                        "voice-text" -> {
                            syncVoiceSentences(chapter, text)
                        }

                        "style" -> {
                            chapter.style += text
                        }
                    }
                }

                "text-end" -> {
                    val textType = json.optString("textType")
                    if (textType == "voice-text") {
                        syncVoiceSentences(chapter, isEnd = true)
                    }
                    if (textType == "html") {
                        viewModelScope.safeLaunch {
                            peekPagesFlow.emit(chapter.pageList)
                        }
                    }
                }

                "voice-page-start" -> {
                    chapter.curVoicePage = chapter.pageList.find { it.id == json.optString("id") }
                }

                "animation-page-start" -> {
                    chapter.curAnimPage = chapter.pageList.find { it.id == json.optString("id") }
                }

                "ppt-initialized" -> {
                    json.optJSONObject("data")?.optString("id")?.let {
                        chapter.pptId = it
                        trackPptLoad(it, false)
                        viewModelScope.safeLaunch {
                            peekEventFlow.emit(Any())
                            // The read position is requested only for a logged-in user.
                            if (!LoginServiceProvider.isLogin()) return@safeLaunch
                            SessionManager.apiService.getPptReadPosition(chapter.pptId)
                        }
                    }
                }

                "generated" -> {
                    val result = json.optJSONObject("result")
                    val pages = result?.optJSONArray("pages")?.toString()
                    // An empty array serializes as "[]", so it passes this check and is reported
                    // below as an empty page list.
                    if (result != null && !pages.isNullOrEmpty()) {
                        chapter.pptId = result.optString("pptId")
                        chapter.style = result.optString("style")
                        trackPptLoad(chapter.pptId, true)
                        // The final list replaces every page built up from the streamed events.
                        chapter.pageList.clear()
                        chapter.pageList.addAll(
                            selectGson(true).fromJson<List<PptPage>>(
                                pages,
                                object : TypeToken<List<PptPage>>() {}.type
                            )
                        )
                        viewModelScope.safeLaunch {
                            peekPagesFlow.emit(chapter.pageList)
                            peekEventFlow.emit(Any())
                        }
                        if (chapter.pageList.isEmpty()) {
                            reportLoadError("generated", "page list is empty")
                        }
                        // Indexes are reassigned so they match positions in the final list.
                        // Sentence ids restart at 0 on every page.
                        chapter.pageList.forEachIndexed { index, page ->
                            page.index = index
                            val setting = PptUtils.pendingChapterSetting
                            // With no pending setting, splitting uses non-Chinese voice and the
                            // "mixed" language.
                            page.voiceSentences.addAll(PptSentenceCutter().splitSentences(
                                page.voiceMd,
                                setting != null && setting.isChineseVoice(),
                                setting?.splitLanguage ?: "mixed"
                            ).mapIndexed { index, sentence ->
                                com.dalrarix.network.params.PptSentence().apply {
                                    text = sentence.text
                                    id = index
                                    this.index = index
                                }.also {
                                    it.pageIndex = page.index
                                    it.pageId = page.id
                                    it.isMale = sentence.isMale
                                }
                            })
                            // Every sentence of this page is already present, since it comes from
                            // the completed result.
                            page.sendLast = true
                        }
                        // Runs on IO because the read position may be fetched over the network.
                        viewModelScope.safeLaunch(Dispatchers.IO) {
                            // Speech already playing is stopped before playback jumps to the
                            // restored position.
                            if (peekIsSpeaking) {
                                settingsLazy.stopAll(false)
                            }
                            try {
                                // A record cached for this ppt is used once instead of asking the server
                                val cached = pageRecords[chapter.pptId]
                                val record = if (cached != null) {
                                    // Removing the record means a later generated event for the
                                    // same ppt asks the server.
                                    pageRecords.remove(chapter.pptId)
                                    BaseResponse(cached)
                                } else if (!LoginServiceProvider.isLogin()) {
                                    null
                                } else {
                                    SessionManager.apiService.getPptReadPosition(chapter.pptId)
                                }
                                val data = record?.data
                                // A saved page index outside the list falls back to the first
                                // page. For example, index 5 with three pages opens page 0.
                                if (record?.isSuc() == true && data != null && chapter.pageList.getOrNull(
                                        data.pageIndex
                                    ) != null
                                ) {
                                    chapter.pageList.getOrNull(data.pageIndex)?.let {
                                        updatePage(it, sentenceIndex = data.sentenceIndex)
                                    }
                                } else {
                                    chapter.pageList.firstOrNull()?.let { updatePage(it) }
                                }
                                // A null record, meaning logged out with nothing cached, is not
                                // tracked, because null == false is false.
                                if (record?.isCodeSuc() == false) {
                                    EventTracker.track(
                                        "GetReadPosError",
                                        mapOf(
                                            "error" to record.errMsg,
                                            "code" to record.errCode,
                                            "data" to (record.data == null)
                                        )
                                    )
                                }
                            } catch (e: Throwable) {
                                EventTracker.track(
                                    "GetReadPosError",
                                    mapOf(
                                        "error" to e.message,
                                        "code" to -1
                                    )
                                )
                                // Any failure still opens the first page so playback can start.
                                chapter.pageList.firstOrNull()?.let { updatePage(it) }
                            }
                        }
                    }
                }

                "error" -> {
                    // Reported before parsing, so the report happens even if the error body fails
                    // to parse.
                    reportLoadError("stream-error", message)
                    // The error is emitted only when the body parses to a non-null object.
                    selectGson(true).fromJson(message, GenerateError::class.java)?.run {
                        viewModelScope.safeLaunch {
                            peekErrorFlow.emit(this@run)
                        }
                    }
                }
            }
        }
    }.onFailure {
        logError("onGenerate", it)
    }

}
