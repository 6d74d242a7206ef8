package com.dalrarix.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiManager
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.utils.PptChapterAudioPlayer
import com.dalrarix.common.utils.PptSentencePlayer
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.utils.SimpleAudioPlayer
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.network.base.StreamApi
import com.dalrarix.network.bean.PptSentenceCutter
import com.dalrarix.network.params.ChapterResp
import com.dalrarix.network.params.ChapterSetting
import com.dalrarix.network.params.ChapterStatistics
import com.dalrarix.network.params.PptChapter
import com.dalrarix.network.params.PptChapterMetaData
import com.dalrarix.network.params.PptComment
import com.dalrarix.network.params.PptData
import com.dalrarix.network.params.PptPage
import com.dalrarix.network.params.PptPageRecord
import com.dalrarix.network.params.PptSentence
import com.dalrarix.network.params.PptUserAnswerData
import com.dalrarix.network.response.BaseResponse
import coroutine.launchCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import log.logError
import org.json.JSONObject

class PptViewModel : ViewModel() {
    var simplePlayer: SimpleAudioPlayer? = null
    var hasInitialized: Boolean = false
    var isBuffering: Boolean = false
    var isAutoNext: Boolean = false
    var isChapterFinished: Boolean = false
    var currentPage: PptPage? = null
    var currentChapterId: String? = null
    var isExplaining: Boolean = false
    var playIndex: Int = 0
    var chapterMetaData: PptChapterMetaData? = null
    var chapterPlayer: PptSentencePlayer? = null
    var lastSentence: PptSentence? = null
    var currentSentence: PptSentence? = null
    var pendingSentence: PptSentence? = null
    var nextPlayer: PptSentencePlayer? = null
    var isReleased: Boolean = false
    var isLoading: Boolean = false
    var isPaused: Boolean = false
    var pptData: PptData = PptData()
    var pptId: String = ""
    val started = AtomicBoolean(false)

    val defaultPlayer: PptChapterAudioPlayer by lazy {
        PptChapterAudioPlayer(
            viewModelScope
        )
    }

    val chapterRespFlow = MutableSharedFlow<BaseResponse<ChapterResp>>()
    /**
     * replay = 1 keeps the latest chapter and sentence for collectors that subscribe late.
     */
    val chapterFlow = MutableSharedFlow<PptChapter>(replay = 1)
    val sentenceFlow = MutableSharedFlow<PptSentence>(replay = 1)
    val explainSentenceFlow = MutableStateFlow<PptSentence?>(null)
    val userAnswerFlow = MutableSharedFlow<BaseResponse<PptUserAnswerData>>()
    val commentsFlow = MutableSharedFlow<BaseResponse<List<PptComment>>>()
    val statisticsFlow = MutableSharedFlow<ChapterStatistics>()
    val pageLoadedMap: Map<String, Boolean> = mutableMapOf()
    val loadingFlow = MutableStateFlow(false)
    val playStateFlow = MutableSharedFlow<Boolean>()
    var retryCount: Int = 0

    fun selectPage(
        page: PptPage,
        sentenceIndex: Int,
        playFirstVoice: Boolean = true,
        replaceOnly: Boolean
    ) {// 首先把当前页中未发送的句子加入缓冲池，再将下一页中的句子加入缓冲池
        chapterFlow.latestValue()?.let { chapter ->

            page.voiceSentences.forEachIndexed { index, sentence ->
                if (!sentence.hasSent && (index != page.voiceSentences.size - 1 || page.sendLast)) {
                    sendSentence(chapter, page, sentence)
                }
            }
            // The next page is buffered ahead so playback can move on without waiting for its
            // sentences to be sent.
            chapter.pageList.getOrNull(page.index + 1)?.let { nextPage ->
                nextPage.voiceSentences.forEachIndexed { index, sentence ->
                    if (!sentence.hasSent && (index != nextPage.voiceSentences.size - 1 || nextPage.sendLast)) {
                        sendSentence(chapter, nextPage, sentence)
                    }
                }
            }
        }

        // currentPage is assigned before the launch, so the nested playSentence → selectPage call
        // sees the same page and does not emit or play again.
        if (page != currentPage) {
            currentPage = page
            launchCoroutine(viewModelScope) {
                pageFlow.emit(page)
                withContext(Dispatchers.Main) {
                    if (playFirstVoice) {
                        page.voiceSentences.getOrNull(sentenceIndex)?.let { sentence ->
                            if (replaceOnly) {
                                sentenceFlow.emit(sentence)
                            } else {
                                playSentence(sentence)
                            }
                        }
                    }
                }
            }
        }
    }

    fun isVoicePlaying(): Boolean {
        // Uses the first player present, in the order chapter player, simple player, default
        // player.
        return (chapterPlayer ?: simplePlayer ?: defaultPlayer).isPlaying()
    }

    fun seekToPage(index: Int, isExplain: Boolean) {
        val chapter = chapterFlow.latestValue() ?: return

        val sentenceDefault = sentenceFlow.latestValue()

        // In explain mode, the sentence on screen is marked on its own page so a later seek back
        // to that page resumes there. Welcome sentences are never marked.
        if (isExplain && sentenceDefault != null && !sentenceDefault.isWelcome) {
            val page = chapter.pageList.getOrNull(sentenceDefault.pageIndex)
            page?.voiceSentences?.forEach {
                it.isLastPlay = it.index == sentenceDefault.index
            }
        }
        val page = chapter.pageList.getOrNull(index)
        if (page != null) {
            // indexOfFirst gives -1 when no sentence on the page is marked, so the clamp falls
            // back to the first sentence.
            val selectIndex = if (isExplain) {
                page.voiceSentences.indexOfFirst { it.isLastPlay }
                    .coerceAtLeast(0)
            } else 0
            selectPage(page, selectIndex, replaceOnly = isExplain)
        }
    }

    fun playSentence(sentence: PptSentence): Job {
        return launchCoroutine(viewModelScope) {
            val chapter = chapterFlow.latestValue() ?: return@launchCoroutine
            // The sentence is emitted before the page switch, so observers already hold it when
            // the page changes.
            sentenceFlow.emit(sentence)
            chapter.pageList.getOrNull(sentence.pageIndex)?.let { page ->
                selectPage(page, sentence.index, replaceOnly = false)
            }
        }
    }

    suspend fun saveChapterSetting(chapterSetting: ChapterSetting): BaseResponse<ChapterSetting> {
        return ApiManager.service.updateChapterSetting(chapterSetting)
    }

    suspend fun reportReadPosition(sentenceIndex: Int?) {
        // A null index, or a user who is not logged in, reports nothing.
        if (sentenceIndex != null) {
            if (!LoginServiceProvider.isLogin()) {
                return
            }
            ApiManager.service.updateReadPosition(
                pptData.sessionId,
                pptData.resultId,
                PptPageRecord().apply {
                    this.sentenceIndex = sentenceIndex
                    sessionType = pptData.sessionType
                })
        }
    }

    fun onExplainReceive(chapter: PptChapter, data: String, stream: StreamApi): Result<Unit> {
        // Malformed JSON or a failing step is logged and returned as a failure, not thrown to the
        // stream.
        return runCatching {
            // At the end of the stream the last sentence is final, so it may now be sent.
            if (data == "[DONE]") {
                val curVoicePage = chapter.curVoicePage
                if (curVoicePage != null && !curVoicePage.sendLast) {
                    curVoicePage.sendLast = true
                    sendVoiceSentences(chapter, curVoicePage)
                }
                stream.finish()
            } else {
                val json = JSONObject(data)
                val type = json.optString("type")
                if (type == "append-text") {
                    val text = json.optString("text")
                    // Text can arrive before any page exists, so a "system" page is created and
                    // becomes the voice page.
                    if (chapter.pageList.isEmpty()) {
                        chapter.pageList.add(PptPage().apply {
                            id = "system"
                            chapter.curVoicePage = this
                        })
                    }
                    chapter.curVoicePage?.let { curVoicePage ->
                        curVoicePage.voiceMd = curVoicePage.voiceMd + text
                        // The whole accumulated text is re-split on every chunk. Existing
                        // sentences get their text overwritten, since the last one may have grown,
                        // and only extra pieces are appended.
                        PptSentenceCutter().splitSentences(curVoicePage.voiceMd, false, "chinese")
                            .forEachIndexed { i, sentence ->
                                if (i in curVoicePage.voiceSentences.indices) {
                                    curVoicePage.voiceSentences[i].text = sentence.text
                                } else {
                                    curVoicePage.voiceSentences.add(PptSentence().apply {
                                        text = sentence.text
                                        // id and index both take the list size before the add, so
                                        // they always match the sentence's position.
                                        id = curVoicePage.voiceSentences.size
                                        index = curVoicePage.voiceSentences.size
                                    })
                                }
                            }
                        sendVoiceSentences(chapter, curVoicePage)
                    }
                } else if (type == "generated") {
                    val generated = json.optString("data")
                    val page = PptPage()
                    page.id = "system"
                    page.voiceMd = generated
                    page.voiceSentences.addAll(
                        PptSentenceCutter().splitSentences(generated, false, "chinese")
                            .mapIndexed { i, sentence ->
                                PptSentence().apply {
                                    text = sentence.text
                                    id = i
                                    index = i
                                }
                            })
                    // The generated text arrives whole, so its last sentence is complete and can
                    // be sent at once.
                    page.sendLast = true
                    chapter.curVoicePage = page
                    chapter.pageList.add(page)
                    launchCoroutine(viewModelScope) {
                        // In local mode or when logged out, no read position is fetched and
                        // playback starts at sentence 0.
                        val response = if (isLocalMode() || !LoginServiceProvider.isLogin()) {
                            null
                        } else {
                            ApiManager.service.getReadPosition(pptData.sessionId, pptData.resultId)
                        }
                        // Stops if the scope was cancelled while the request was running.
                        if (!isActive) return@launchCoroutine
                        val position = response?.data
                        showSentence(
                            chapter,
                            page,
                            if (response != null && response.isSuc && position != null) position.sentenceIndex else 0
                        )
                    }
                }
            }
        }.onFailure {
            logError("onExplainReceive", it)
        }
    }

    suspend fun getChapterSetting(chapterId: String): ChapterSetting {
        val response = ApiManager.service.getChapterSetting(chapterId)
        val data = response.data
        // A successful response is cached. Otherwise the cached setting is used, then the
        // defaults.
        return if (response.isSuc && data != null) {
            PptUtils.saveChapterSetting(data)
            data
        } else {
            PptUtils.getCachedChapterSetting() ?: PptUtils.getDefaultChapterSetting()
        }
    }
}
