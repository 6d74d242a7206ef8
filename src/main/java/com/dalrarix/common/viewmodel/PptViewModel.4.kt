package com.dalrarix.common.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import app.session.SessionManager
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.PptChapterAudioPlayer
import com.dalrarix.common.utils.PptSentencePlayer
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.utils.SimpleAudioPlayer
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.network.base.PptAction
import com.dalrarix.network.base.PptWebSocket
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.model.PdfProtocol
import com.dalrarix.network.params.ChapterResp
import com.dalrarix.network.params.ChapterSetting
import com.dalrarix.network.params.ChapterStatistics
import com.dalrarix.network.params.CircleCardData
import com.dalrarix.network.params.CustomChapterReq
import com.dalrarix.network.params.DocumentInfo
import com.dalrarix.network.params.GenerateError
import com.dalrarix.network.params.LearnParams
import com.dalrarix.network.params.PageQuestions
import com.dalrarix.network.params.PptChapter
import com.dalrarix.network.params.PptChapterMetaData
import com.dalrarix.network.params.PptComment
import com.dalrarix.network.params.PptData
import com.dalrarix.network.params.PptMessage
import com.dalrarix.network.params.PptPage
import com.dalrarix.network.params.PptPageRecord
import com.dalrarix.network.params.PptRecommendListReq
import com.dalrarix.network.params.PptSentence
import com.dalrarix.network.params.PptUserAnswerData
import com.dalrarix.network.params.PptVoiceReq
import com.dalrarix.network.params.UpDurationReq
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class PptViewModel : ViewModel() {
    private var audioPlayer: PptSentencePlayer? = null
    private var exoPlayer: ExoPlayer? = null
    private var explainStarted: Boolean = false
    private var chapterloaded: Boolean = false
    private var autoPlay: Boolean = false
    private var isAutoNext: Boolean = false
    private var coverBitmap: Bitmap? = null
    private var currentPage: PptPage? = null
    private var coverUrl: String? = null
    private var finishedFlag: Boolean = false
    private var pendingLoadPage: Boolean = false
    private var chapterMetaData: PptChapterMetaData? = null
    private var retryFlag: Boolean = false
    private var chapterPlayer: SimpleAudioPlayer? = null
    private var currentSentence2: PptSentence? = null
    private var pendingSentence: PptSentence? = null
    private var audioPlayer2: SimpleAudioPlayer? = null
    private var fallbackPlayer: SimpleAudioPlayer? = null
    private var autoPlay2 = false
    private var pptData: PptData = PptData()
    private var pptId: String = ""
    private var pageRecords: MutableMap<String, PptPageRecord> = LinkedHashMap()
    private val chapterIdsFlow: MutableSharedFlow<List<String>> = MutableSharedFlow(replay = 1)
    private val settingsLazy: Lazy<PptChapterAudioPlayer>
    private val chapterRespFlow: MutableSharedFlow<BaseResponse<ChapterResp>>
    private val pageListFlow2: MutableSharedFlow<List<PptPage>>
    private val pageListState: SharedFlow<List<PptPage>>
    private val chapterFlow: MutableSharedFlow<PptChapter>
    private val chapterState: SharedFlow<PptChapter>
    private val pageFlow: MutableSharedFlow<PptPage>
    private val pageFlow2: SharedFlow<PptPage>
    private val sentenceFlow: MutableSharedFlow<PptSentence>
    private val sentenceFlow2: SharedFlow<PptSentence>
    private val currentSentenceSharedFlow: SharedFlow<PptSentence>
    private val answerFlow: MutableSharedFlow<BaseResponse<PptUserAnswerData>>
    private val commentFlow: MutableSharedFlow<BaseResponse<List<PptComment>>>
    private val flagFlow: MutableSharedFlow<Boolean>
    private val chapterStatsFlow: MutableSharedFlow<ChapterStatistics>
    private val questionsFlow: MutableSharedFlow<BaseResponse<List<PageQuestions>>>
    private val questionsFlow2: SharedFlow<BaseResponse<List<PageQuestions>>>
    private val messageState: MutableSharedFlow<List<PptMessage>>
    private val messageFlow: SharedFlow<List<PptMessage>>
    private val documentFlow: MutableSharedFlow<DocumentInfo>
    private val documentFlow2: SharedFlow<DocumentInfo>
    private val eventFlow: MutableSharedFlow<Any>
    private val eventFlow2: SharedFlow<Any>
    private val circleCardsFlow: MutableSharedFlow<List<CircleCardData>>
    private val pageRangeState: MutableSharedFlow<Pair<Int, Int>>
    private val errorFlow: MutableSharedFlow<GenerateError>
    private val loadingFlags: Map<String, Boolean>
    private val loadingFlow: MutableSharedFlow<Boolean>
    private val learnDocumentsFlow: SharedFlow<BaseResponse<List<LearnParams.DocumentData>>>

    fun sendVoiceAction(action: String, chapterId: String, startPage: Int, endPage: Int) {
        val params = mutableMapOf<String, Any?>(
            "action" to action,
            "docId" to pptData.docId
        )
        // The chapter and page range are tracked only when a chapter was chosen.
        if (chapterId.isNotEmpty()) {
            params["choosedChapterId"] = chapterId
            params["startPage"] = startPage
            params["endPage"] = endPage
        }
        EventTracker.track("PPT-chooseChapterPage", params)
    }

    fun getPageRangeFlow(): MutableSharedFlow<Pair<Int, Int>> = pageRangeState

    fun getLearnDocumentsFlow(): SharedFlow<BaseResponse<List<LearnParams.DocumentData>>> {
        return learnDocumentsFlow
    }

    fun sendSentence(chapter: PptChapter, page: PptPage, sentence: PptSentence) {
        // Empty text is never sent, and hasSent stays false in that case.
        if (sentence.text.isEmpty()) return
        // One socket per chapter, created on first use
        if (chapter.pptWSC == null) {
            chapter.pptWSC = PptWebSocket(
                chapter.id,
                onMessage = { message, status -> handleSocketMessage(chapter, message, status) },
                onVoice = { voice -> playVoice(chapter, voice) }
            )
        }
        // hasSent is set before the send call, whatever happens on the socket.
        sentence.hasSent = true
        chapter.pptWSC?.send(
            PptAction.Normal,
            page.id,
            page.index,
            sentence.text,
            sentence.id,
            sentence.isMale,
            PptUtils.getVoiceArgs()
        )
    }

    fun cacheSentenceFlag(sentence: PptSentence, isStart: Boolean) {
        val chapter = chapterState.latestValue() ?: return
        val pages = chapter.pageList
        if (pages.isEmpty()) return
        val total = pages.size
        val curPage = pageFlow2.latestValue()
        // If no current page has been emitted yet, nothing is recorded.
        val sentences = curPage?.voiceSentences ?: return
        val cPage = sentences.size
        // Apart from the start event, only the last sentence of the current page goes on to update
        // progress.
        if (!isStart && sentence.index != cPage - 1) return
        // Reaching the last sentence of the last page turns on autoPlay2.
        if (sentence.pageIndex == total - 1 && sentence.index == cPage - 1) {
            autoPlay2 = true
        }
        // Progress counts the current page as done. For example, pageIndex 2 in an 8-page chapter
        // gives 3 / 8 * 100 = 37.5, which rounds to 38.
        val v = ((sentence.pageIndex + 1) / total.toFloat() * 100.0f).roundToInt()
        // Progress only moves forward. Replaying earlier pages never lowers it and never triggers
        // another upload.
        if (v <= chapter.progress) return
        chapter.progress = v
        viewModelScope.launch {
            updateChapterProgressTask(chapter, v)
        }
    }

    fun getSentenceFlow(): SharedFlow<PptSentence> = currentSentenceSharedFlow

    fun queryWelcomeAudio(players: ChapterSetting): Job = viewModelScope.launch {
        val request = PptVoiceReq().apply {
            action = PptAction.Normal.value
            // The greeting text depends on whether the chapter data has a recentChapter and
            // whether the voice language is "en".
            text = getSentenceText(getChapterFlow().latestValue()?.data?.recentChapter == null, players.voiceLanguage == "en")
            tts_args = players.genTtsArgs()
        }

        // 调用合成TTS
        val ttsResponse = SessionManager.apiService.textToSpeech(request)
        val reply = ttsResponse.data
        // On failure or an empty body, nothing is queued and the voice is not refreshed.
        if (ttsResponse.isSuc() && reply != null) {
            val data = PptSentence().apply {
                welcome = true
                voice = reply
            }
            setNextSentence(data)
            refreshVoice()
        }
    }

    fun updateDuration() {
        // When the user is not logged in, no sync loop is started at all.
        if (!LoginServiceProvider.isLogin()) return
        viewModelScope.launch {
            delay(3000L)
            // This loop runs until viewModelScope is cancelled. It checks every 3 seconds, and the
            // first check comes after an initial 3-second wait.
            while (true) {
                if (AppPreferences.pendingSeconds > 0) {
                    // 调用API将学习时长同步到服务器
                    val currentPptId = getChapterStateFlow().latestValue()?.pptId
                    val response = SessionManager.apiService.updatePptDuration(
                        UpDurationReq(AppPreferences.pendingSeconds, currentPptId ?: "")
                    )

                    if (response.isCodeSuc()) {
                        // 只有在API调用成功后才清空待更新的时长
                        AppPreferences.setPendingSeconds(0)
                    }
                }
                delay(3000L)
            }
        }
    }

    fun getSentenceFlow2(): SharedFlow<PptSentence> {
        return sentenceFlow2
    }

    fun releaseAudioPlayer2(resetSettings: Boolean) {
        // The field is nulled after release so that later calls skip the released player.
        audioPlayer2?.release2()
        audioPlayer2 = null
        if (resetSettings) {
            getSettingsLazy().setLocked(false, false)
        }
    }

    fun fetchHighlight(showLoading: () -> Unit, hideLoading: () -> Unit, cb: (PdfProtocol) -> Unit) {
        val currentPage = pageFlow2.latestValue()
        // With no current page, the document-level protocol is used. If that is also null, cb is
        // never called.
        if (currentPage == null) {
            pptData.pdfProtocol?.let { cb(it) }
            return
        }

        // A highlight already cached on the page is returned straight away, with no request.
        currentPage.highlight?.let {
            cb(it)
            return
        }

        viewModelScope.launch {
            // In this case cb runs later, inside the coroutine, after resolveHighlight returns.
            val resolved = resolveHighlight(showLoading, currentPage, hideLoading)
            cb(resolved)
        }
    }

    fun pausePlayback() {
        cancelPlayback()
        // Each player is paused only while it is actually playing.
        if (audioPlayer2?.isPlaying() == true) {
            pauseAudioPlayer2()
        }
        if (fallbackPlayer?.isPlaying() == true) {
            pauseFallbackPlayer()
        }
    }

    fun getCoverBitmap(): Bitmap? = coverBitmap

    // Seeks the first player that exists: chapter player, sentence player, then the settings player
    fun seekTo(position: Long) {
        val handled = chapterPlayer?.seekTo(position) ?: audioPlayer?.seekTo(position)
        if (handled == null) {
            getSettingsLazy().seekTo(position)
        }
    }

    fun getCoverUrl(): String? = coverUrl

    fun releaseFallbackPlayer(resetSettings: Boolean) {
        fallbackPlayer?.release2()
        fallbackPlayer = null
        if (resetSettings) {
            getSettingsLazy().setLocked(false)
        }
    }

    fun getChapterPlayer(): SimpleAudioPlayer? = chapterPlayer

    fun getSentenceProgress(): Int {
        val current = chapterState.latestValue() ?: return -1
        val page = sentenceFlow2.latestValue() ?: return -1
        val sentences = ArrayList<PptSentence>()
        current.pageList.forEach { sentences.addAll(it.voiceSentences) }
        // Sentences are matched by uuid, so the same sentence object does not have to be present
        // in both lists.
        val index = sentences.indexOfFirst { it.uuid == page.uuid }
        // The percentage is based on the sentence's position across the whole chapter. For
        // example, index 4 of 10 sentences gives 5 / 10 * 100 = 50. The result is -1 when there is
        // no chapter or sentence, or the uuid is not found.
        return if (index >= 0 && index < sentences.size) {
            ((index + 1) / sentences.size.toFloat() * 100).toInt()
        } else -1
    }

    fun getLoadingFlow(): MutableSharedFlow<Boolean> = loadingFlow

    fun releasePlayer() {
        exoPlayer?.release()
        exoPlayer = null
    }

    fun clearCache(clearAll: Boolean) {
        // Every chapter in the cached response is cleared. The current chapter is cleared as well
        // only after the explanation has started.
        chapterRespFlow.latestValue()?.data?.chapters?.forEach { it.clear() }
        if (explainStarted) {
            chapterFlow.latestValue()?.clear()
        }
        currentPage = null
        val list = mutableListOf<MutableSharedFlow<*>>(
            pageListFlow2,
            chapterFlow,
            pageFlow,
            sentenceFlow,
            commentFlow,
            answerFlow,
            questionsFlow
        )
        if (clearAll) {
            list.add(chapterRespFlow)
        }
        // Drop the values replayed to new collectors
        list.forEach { it.resetReplayCache() }
    }

    fun getChapterResultFlow(): MutableSharedFlow<BaseResponse<ChapterResp>> {
        return chapterRespFlow
    }

    fun setPauseFlag(p: Boolean) {
        // The settings player is unlocked only when a chapter player existed and p is true.
        chapterPlayer?.let {
            it.release2()
            if (p) {
                getSettingsLazy().setLocked(false)
            }
        }
        // chapterPlayer is nulled even when it was already null.
        chapterPlayer = null
    }

    override fun onCleared() {
        // The pending seconds are logged before the duration update runs.
        EventTracker.track("Study-StudyTime", mapOf("pendingSeconds" to AppPreferences.pendingSeconds))
        val current = chapterState.latestValue()
        AppGlobals.viewModelStore.get(AppViewModel::class.java).updatePptDuration(current?.pptId)
        // This is set to true on teardown, not on load.
        chapterloaded = true
        setPauseFlag(false)
        getSettingsLazy().release2()
        audioPlayer?.release2()
        audioPlayer = null
        // Passing true also drops the cached chapter response, so a new collector gets nothing.
        clearCache(true)
    }

    fun reset(storeProgress: Boolean) {
        setPauseFlag(false)
        coverBitmap = null
        coverUrl = null
        getSettingsLazy().stopPlayback()
        // During a retry, finishedFlag and currentSentence2 are left as they are.
        if (!retryFlag) {
            finishedFlag = false
            currentSentence2 = null
        }

        // The position is read before clearCache(false) resets the replay caches. Reading it
        // afterwards could return null, and no record would be stored.
        val current = chapterState.latestValue()
        val page = sentenceFlow2.latestValue()
        if (storeProgress && current != null && page != null) {
            // One record is kept per pptId, so storing again for the same pptId overwrites the
            // earlier one.
            pageRecords[current.pptId] = PptPageRecord().also {
                it.pageIndex = page.pageIndex
                it.sentenceIndex = page.index
            }
        }
        clearCache(false)
        current?.let {
            // pptId is blanked only after it has been used as the record key.
            it.pptId = ""
            preparePageDefault(it, false)
        }
    }

    fun getSearchKeywords(): MutableSharedFlow<List<String>> = chapterIdsFlow

    suspend fun buildCustomPage(start: Int, end: Int): BaseResponse<PptChapter> {
        return SessionManager.apiService.updateCustomChapter(
            CustomChapterReq(pptData.docId, "${pptData.title} p.$start-$end", start, end)
        )
    }

    fun getVoiceFlow(): MutableSharedFlow<Boolean> = flagFlow

    fun clearError() {
        // This drops the replayed error, so a new collector does not see a stale failure.
        errorFlow.resetReplayCache()
    }

    fun trackEvent(eventType: String, oaid: String, extra: String?): Job = viewModelScope.launch {
        upLogSender(eventType, oaid, extra)
    }

    fun getLoadedFlag(): Boolean = chapterloaded

    fun searchData(): Job = viewModelScope.launch {
        val target = peekParamsFlow()

        val response = SessionManager.apiService.getLessonRecommend(
            PptRecommendListReq(getPptData().docId)
        )
        target.emit(response)
    }
}
