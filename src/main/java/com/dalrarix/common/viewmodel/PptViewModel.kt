/*
 * Drives a narrated slide lesson for one document and keeps its playback state. For a chapter,
 * generate opens a streamed request, and fetchChapterAudio handles its messages: it builds pages,
 * splits narration into sentences through syncVoiceSentences, and resumes a saved read position.
 * updatePage and sendSentence send ready sentences over the chapter's web socket. onReceiveVoice
 * attaches each returned voice and starts pagePlayer when the sentence belongs to the shown page.
 * An explained search answer takes a parallel path: querySessionExplain, onExplainReceive,
 * querySentenceVoice, onReceiveExplainVoice and audioPlayer. The latest values of the replayed
 * flows, mainly chapterStateFlow, pageFlow and voiceSentenceFlow, serve as the current state that
 * most methods read, so clearing their replay caches resets what the view model considers current.
 */
package com.dalrarix.common.viewmodel

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.session.SessionManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.PptChapterAudioPlayer
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.utils.SimpleAudioPlayer
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.network.base.PptAction
import com.dalrarix.network.base.PptWebSocket
import com.dalrarix.network.base.StreamApi
import com.dalrarix.network.bean.PptSentenceCutter
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.model.DeletePptPlaylistReq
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
import com.dalrarix.network.params.PptVoice
import com.dalrarix.network.params.PptVoiceReq
import com.dalrarix.network.params.UpDurationReq
import com.dalrarix.network.response.BaseResponse
import coroutine.launchSafely
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.LogUtil
import org.json.JSONObject

/**
 * One instance per document (keyed by docId in AppGlobals.activityViewModelStore). It streams a
 * chapter's pages and narration (SSE /api/ppt/generate, or /api/session/{sid}/result/{rid}/explain
 * for a search answer), has the sentences voiced over the chapter's PptWebSocket and plays them.
 *
 * Players: pagePlayer plays the chapter page by page; chapterPlayer, when set, plays a single
 * sentence (the welcome) in front of it; audioPlayer plays an explained answer; giftPlayer and
 * fallbackPlayer play the thanks and resume phrases.
 */
class PptViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Built by onReceiveExplainVoice when the first voice of an explained answer arrives, and
     * released and nulled in onCleared. While it is set, loadSentence, seekTo and isVoicePlaying
     * use it in preference to pagePlayer.
     */
    var audioPlayer: PptChapterAudioPlayer? = null
    /**
     * Nothing in this class assigns it; releasePlayer, which onCleared calls, releases it and
     * clears the reference.
     */
    var exoPlayer: ExoPlayer? = null
    /**
     * Set by querySessionExplain. While it is true, togglePlayback drives audioPlayer instead of
     * the chapter players, clearCache also clears the current chapter, and onPptWebPageVisible
     * acts instead of returning.
     */
    var explainStarted = false
    var isAutoNext = false
    /**
     * querySessionExplain stores its argument here and stopExplain sets it to true; togglePlayback
     * clears it again outside exam mode.
     */
    var fromCache = false
    /**
     * When true, the next togglePlayback in explain mode plays the current page's first sentence
     * instead of resuming. preparePageDefault and stopExplain set it, and querySessionExplain
     * clears it when the answer changes.
     */
    var isAutoPlay = false
    var chapterLoaded = false

    // 开始加载时同时触发页面可见处理
    var isLoading = false
        set(value) {
            field = value
            // onPptWebPageVisible returns at once unless explainStarted is set, so for an ordinary
            // chapter setting this to true only stores the flag.
            if (value) {
                onPptWebPageVisible()
            }
        }
    /**
     * In exam mode togglePlayback keeps fromCache and leaves isLoading alone, and
     * querySessionExplain always restarts the answer from its first sentence instead of toggling
     * pause.
     */
    var isExamMode = false
    /**
     * When true, onPlayerVoicePlayEnd skips asking AppViewModel for the last-read data after the
     * chapter ends.
     */
    var isInClassState = false
    var coverBitmap: Bitmap? = null
    var shareImagePath: String? = null
    /**
     * The page that updatePage last made current. updatePage compares against it to decide whether
     * to emit and play, and syncVoiceSentences uses it to decide which page to refresh. clearCache
     * and preparePage set it to null.
     */
    var currentPage: PptPage? = null
    var shareUrl: String? = null
    /**
     * Supplies loadSentence's default index and the sentence playPauseAudio replays. reset clears
     * it unless a retry is in progress.
     */
    var currentSentence: PptSentence? = null
    /**
     * queryChapterSync sets this from whether the first chapter has sourceType 2.
     */
    var isBuffering = false
    var isPaused = false
    /**
     * Counts welcome requests made by onPptWebPageVisible; below 3 each visit asks for the welcome
     * again, and from 3 on pagePlayer is simply unlocked.
     */
    var currentIndex = 0
    var chapterMetaData: PptChapterMetaData? = null
    private var isRetrying = false
    /**
     * Plays a single sentence, usually the welcome, ahead of the chapter. It takes precedence in
     * cancelPlayback, stopAudio, seekTo, setPlayVolume and isVoicePlaying. queryWelcomeAudio or
     * onPptWebPageVisible create it, and releaseChapterPlayer frees it when the welcome ends.
     */
    var chapterPlayer: SimpleAudioPlayer? = null
    /**
     * Holds the voiced thanks sentence fetched by queryGiftAudio, which playGiftAudio then plays
     * on giftPlayer.
     */
    var lastSentence: PptSentence? = null
    /**
     * When non-null, onPptWebPageVisible plays it on a new chapterPlayer and through playSentence;
     * while it is null, that method requests the welcome instead.
     */
    private var pendingSentence: PptSentence? = null
    /**
     * Shared by playGiftAudio and playPauseAudio; each call releases the previous instance before
     * building a new one, so one of these sounds at most exists at a time.
     */
    var giftPlayer: SimpleAudioPlayer? = null
    var isWaitingAudio = false
    /**
     * Plays the continue phrase fetched by queryPauseAudio and is replaced on each successful
     * fetch.
     */
    var fallbackPlayer: SimpleAudioPlayer? = null
    /**
     * Set when the last sentence of the last page is reached, in cacheSentence or
     * onPlayerVoicePlayEnd. It is cleared by togglePlayback's restart and by reset, unless a retry
     * is in progress.
     */
    var isFinished = false
    /**
     * Set when the chapter stream sends "[DONE]", and cleared by preparePage for the next chapter.
     */
    var done = false
    var hasReported = false
    /**
     * Records whether playback is on: onPlayerStateChanged writes it, and playOrPause reads it to
     * choose between pausing and playing. startDurationTimer counts listening seconds only while
     * it is true, and the gift and pause phrases turn it off while they play.
     */
    var isVoiceAvailable = false
    /**
     * onPptWebPageVisible sets it after three welcome attempts, and from then on only unlocks
     * pagePlayer. querySessionExplain clears it before resuming. A "generated" chapter message
     * stops pagePlayer while it is set.
     */
    var isSpeaking = false
    /**
     * Set when an explained answer's last sentence ends, and cleared when exam mode replays the
     * answer.
     */
    var isPendingSentence = false
    /**
     * While true, a newly arrived answer voice publishes a not-playing state even though
     * audioPlayer starts.
     */
    var isGiftPlaying = false
    private var isVoiceEnabled = false

    /**
     * Document-level data: docId goes into every tracked event, and sessionId with resultId
     * address the explain stream. preparePage persists the whole object as JSON each time a
     * chapter opens.
     */
    var pptData: PptData = PptData()
    /**
     * preparePage stores the chapter's id here, not its pptId.
     */
    var pptId: String = ""
    /**
     * Saved read positions keyed by pptId. They are filled by reset(storeProgress) and by the
     * "ppt-initialized" message, then consumed once by syncVoiceSentences or the "generated"
     * branch, which remove the entry.
     */
    private val pageRecords: MutableMap<String, PptPageRecord> = mutableMapOf()
    /**
     * The raw messages of the running chapter stream, cleared when generate starts. Each emission
     * copies the list; CopyOnWriteArrayList iterates over a snapshot, so the copy is unaffected by
     * messages appended meanwhile.
     */
    private val messages = CopyOnWriteArrayList<PptMessage>()
    /**
     * Flipped once by preparePage to start the duration timer and the upload loop.
     */
    val started = AtomicBoolean(false)
    /**
     * Rebuilt from the chapter's page ids by emitPages each time pages are published.
     */
    val pageIds: MutableList<String> = mutableListOf()
    /**
     * Carries the page ids published by emitPages; searchKeywords returns this same flow.
     */
    val pageIdsFlow = MutableSharedFlow<List<String>>(replay = 1)

    /**
     * Created on first access; plays the current chapter page by page.
     */
    val pagePlayer: PptChapterAudioPlayer by lazy {
        // The lazy delegate is synchronized by default, so concurrent first reads share a single
        // player built with this view model and a VoicePlaybackListener.
        PptChapterAudioPlayer(this, VoicePlaybackListener(this))
    }

    /**
     * These flows replay their latest value to new collectors, except questionsFlow, eventFlow,
     * pageRangeFlow and cardVisibleFlow, which only reach active collectors.
     */
    val chapterFlow = MutableSharedFlow<BaseResponse<ChapterResp>>(replay = 1)
    /**
     * Its latest value is the current chapter. Most methods read it through latestValue instead of
     * keeping a field, and clearCache drops it with resetReplayCache.
     */
    val chapterStateFlow = MutableSharedFlow<PptChapter>(replay = 1)
    val pageListFlow = MutableSharedFlow<List<PptPage>>(replay = 1)
    /**
     * The page currently shown, emitted by updatePage and selectExplainPage. Sentence checks such
     * as cacheSentence count sentences on this page.
     */
    val pageFlow = MutableSharedFlow<PptPage>(replay = 1)
    /**
     * The sentence being voiced. sentenceProgress, togglePlayback, seekToPage and both voice
     * handlers read it to decide where playback stands.
     */
    val voiceSentenceFlow = MutableSharedFlow<PptSentence>(replay = 1)
    /**
     * Receives only non-welcome sentences, from playSentence.
     */
    val currentSentenceFlow = MutableSharedFlow<PptSentence>(replay = 1)
    /**
     * Every finished sentence, welcome included, is emitted here first by onPlayerVoicePlayEnd.
     */
    val voicePlayEndFlow = MutableSharedFlow<PptSentence>(replay = 1)
    val userAnswerFlow = MutableSharedFlow<BaseResponse<PptUserAnswerData>>(replay = 1)
    val commentsFlow = MutableSharedFlow<BaseResponse<List<PptComment>>>(replay = 1)
    val playingFlow = MutableSharedFlow<Boolean>(replay = 1)
    val statisticsFlow = MutableSharedFlow<ChapterStatistics>(replay = 1)
    /**
     * With neither replay nor buffer, a response emitted while nobody collects is dropped, and
     * emit waits for the active collectors.
     */
    val questionsFlow = MutableSharedFlow<BaseResponse<List<PageQuestions>>>()
    val messagesSharedFlow = MutableSharedFlow<List<PptMessage>?>(replay = 1)
    val documentInfoFlow = MutableSharedFlow<DocumentInfo>(replay = 1)
    /**
     * Emits a bare Any() as a signal when a chapter's ppt is initialized or its generated result
     * is loaded.
     */
    val eventFlow = MutableSharedFlow<Any>()
    val circleCardsFlow = MutableSharedFlow<List<CircleCardData>>(replay = 1)
    val pageRangeFlow = MutableSharedFlow<Pair<Int, Int>>()
    /**
     * Holds the parsed stream "error" message until clearError drops it.
     */
    val errorFlow = MutableSharedFlow<GenerateError?>(replay = 1)
    val loadingFlow = MutableSharedFlow<Boolean>(replay = 1)
    val pptDataFlow = MutableSharedFlow<PptData>(replay = 1)
    /**
     * The "generated" branch marks the chapter's pptId true here once its pages are built.
     */
    val sentenceStates: MutableMap<String, Boolean> = mutableMapOf()
    val sentenceList = ArrayList<PptSentence>()
    val cardVisibleFlow = MutableSharedFlow<Boolean>()
    val finishActionLiveData = MutableLiveData<String>()
    val learnDocumentsFlow = MutableSharedFlow<BaseResponse<List<LearnParams.DocumentData>>?>(replay = 1)

    /**
     * The current sentence's position across the whole chapter in percent, or -1 when there is
     * no chapter or sentence. For example, index 4 of 10 sentences gives 5 / 10 * 100 = 50.
     */
    val sentenceProgress: Int
        get() {
            // Without a chapter or a voiced sentence there is no progress, so -1 is returned.
            val current = chapterStateFlow.latestValue() ?: return -1
            val sentence = voiceSentenceFlow.latestValue() ?: return -1
            val sentences = ArrayList<PptSentence>()
            // Sentences are flattened in page order, so the position includes every sentence of
            // earlier pages.
            current.pageList.forEach { sentences.addAll(it.voiceSentences) }
            // Matching uses uuid rather than index, because a sentence's index restarts at 0 on
            // each page.
            val index = sentences.indexOfFirst { it.uuid == sentence.uuid }
            return if (index >= 0 && index < sentences.size) {
                ((index + 1) / sentences.size.toFloat() * 100).toInt()
            } else -1
        }

    @JvmName("emitPptData")
    fun setPptData(data: PptData) {
        // The field changes at once, while the flow emission runs later in a coroutine, so readers
        // of pptData see the new data before collectors of pptDataFlow do.
        pptData = data
        viewModelScope.launch { pptDataFlow.emit(data) }
    }

    @JvmName("emitLoading")
    fun setLoading(loading: Boolean) {
        // Only emits to loadingFlow; the isLoading property and its setter's side effect are not
        // touched.
        viewModelScope.launch { loadingFlow.emit(loading) }
    }

    fun setAudioMode(available: Boolean = true) {
        // preparePage calls this without an argument, which turns the flag on; the gift and pause
        // phrases pass false.
        isVoiceAvailable = available
    }

    /**
     * True from the first chapter emission until clearCache drops chapterStateFlow's replay.
     */
    fun isDisplaying(): Boolean = chapterStateFlow.latestValue() != null

    fun onPlayerStateChanged(playing: Boolean) = viewModelScope.launch {
        // The flag is set inside the launched coroutine before the emit, so it changes once the
        // coroutine runs, not necessarily when this method returns.
        isVoiceAvailable = playing
        playingFlow.emit(playing)
    }

    /**
     * Called for each streamed chunk of narration and once more with isEnd at the end of a page's
     * narration. The accumulated text is split again each time, so sentences already held keep
     * their slot and only their text can change. For example, if the page holds 2 sentences and
     * the cutter now returns 3, slots 0 and 1 get the new text and slot 2 is appended.
     */
    fun syncVoiceSentences(chapter: PptChapter, voiceString: String = "", isEnd: Boolean = false) {
        //当前排版的页
        val curVoicePage = chapter.curVoicePage ?: return

        //将流式数据合并到当前页的原始 Markdown 文本中
        curVoicePage.voiceMd += voiceString

        //获取当前章节的设置
        val setting = PptUtils.pendingChapterSetting

        //将现有的 Markdown 文本重新拆解为句子列表，按位置更新或追加
        PptSentenceCutter().splitSentences(
            curVoicePage.voiceMd,
            setting?.isConversation() == true,
            setting?.getSplitLanguage() ?: "mixed"
        ).forEachIndexed { index, sentence ->
            if (index in curVoicePage.voiceSentences.indices) {
                // 位置存在：更新文本
                curVoicePage.voiceSentences[index].text = sentence.text
            } else {
                // 位置不存在：追加新的 PptSentence
                curVoicePage.voiceSentences.add(
                    PptSentence().apply {
                        this.text = sentence.text
                        // Both id and index take the list size before the add, so a new sentence's
                        // id and index equal its position on the page.
                        this.id = curVoicePage.voiceSentences.size
                        this.index = curVoicePage.voiceSentences.size
                        this.pageId = curVoicePage.id
                        this.pageIndex = curVoicePage.index
                        this.isMale = sentence.isMale
                    }
                )
            }
        }

        // 标记当前页最后一段
        if (isEnd) {
            // sendLast lets updatePage send the page's final sentence, which is held back until
            // then because later chunks could still extend it.
            curVoicePage.sendLast = true
        }

        // A local copy, so the checks below see one value even though updatePage reassigns the
        // property.
        val currentPage = currentPage
        val record = pageRecords[chapter.pptId]
        if (record != null) {
            // 有播放记录时从记录的位置继续，并移除该记录
            val pageToSend = chapter.pageList.getOrNull(record.pageIndex)
            if (pageToSend != null) {
                // Resumes at the saved page and sentence. The record is removed only after its
                // page exists, so a resume still waiting for its page is tried again on the next
                // chunk.
                updatePage(pageToSend, record.sentenceIndex)
                pageRecords.remove(chapter.pptId)
            }
            // While a record exists, this call ends here whether or not it was used, so no page is
            // refreshed until the recorded page has streamed in.
            return
        }

        // The first page, or further text for the page already shown, refreshes that page. Text
        // for the page just after the shown one, for example page 3 while page 2 is shown, calls
        // updatePage on the shown page, whose look-ahead sends page 3's ready sentences without
        // switching pages. Text for any other page waits.
        if (currentPage == null || currentPage.id == curVoicePage.id) {
            updatePage(curVoicePage)
        } else if (curVoicePage.index == currentPage.index + 1) {
            updatePage(currentPage)
        }
    }

    /**
     * chapterPlayer takes precedence over audioPlayer. pagePlayer is the fallback when neither
     * player is set.
     */
    fun cancelPlayback() {
        (chapterPlayer ?: audioPlayer)?.pause() ?: pagePlayer.pause()
    }

    fun stopAndReset() {
        // Only audioPlayer is paused here; chapterPlayer and pagePlayer keep their state.
        audioPlayer?.pause()
        // The stopped state is published even when no answer player exists.
        onPlayerStateChanged(false)
    }

    /** The play button's tap: pauses what plays, else plays (togglePlayback only ever plays). */
    fun playOrPause() = if (isVoiceAvailable) cancelPlayback() else togglePlayback()

    fun togglePlayback() {
        val chapter = chapterStateFlow.latestValue()
        val page = pageFlow.latestValue()
        val sentence = voiceSentenceFlow.latestValue()
        // True only for the final sentence of the final page. For example, with 5 pages and 8
        // sentences on the last page, it holds only for sentence index 7 on page index 4.
        val isLastSentence = chapter != null && page != null && sentence != null && !sentence.isWelcome &&
                page.index == chapter.pageList.size - 1 &&
                sentence.index == page.voiceSentences.size - 1
        // A restart from page 0 needs all of these: no chapter player, the last non-welcome
        // sentence of the last page, and pagePlayer in STATE_ENDED.
        if (chapterPlayer == null && isLastSentence && pagePlayer.playbackState == Player.STATE_ENDED) {
            // 章节音频已播完：回到第一页
            seekToPage(0, false)
            // Cleared after seeking so the finished flag set at the last sentence does not
            // outlive the restart.
            isFinished = false
        } else if (explainStarted) {
            // stopExplain sets both fromCache and isAutoPlay; this branch undoes them as playback
            // resumes.
            if (!isExamMode) fromCache = false
            if (isAutoPlay) {
                // After stopExplain, the current page restarts from its first sentence instead of
                // resuming mid-page.
                pageFlow.latestValue()?.voiceSentences?.firstOrNull()?.let {
                    isAutoPlay = false
                    audioPlayer?.playSentence(it)
                }
            } else {
                audioPlayer?.play()
            }
        } else {
            // Setting isLoading runs its setter, which calls onPptWebPageVisible.
            if (!isExamMode) isLoading = true
            // While the welcome player exists it plays instead of the chapter, which stays locked
            // behind it.
            chapterPlayer?.play() ?: pagePlayer.play()
        }
    }

    fun playGiftAudio(): Job = viewModelScope.launch {
        // The state before the gift is captured so the listener can restore it when the gift
        // sentence ends.
        val voiceAvailable = isVoiceAvailable
        setAudioMode(false)
        giftPlayer?.release()
        giftPlayer = SimpleAudioPlayer(object : SimpleAudioPlayer.PlayerListener() {
            override fun onSentenceEnd(sentence: PptSentence) {
                setAudioMode(voiceAvailable)
            }
        })
        PptUtils.pendingChapterSetting?.let {
            // The gift is spoken at the pending chapter speed when one is set, and at the player's
            // own speed otherwise.
            giftPlayer?.setSpeed(it.getVoiceSpeedFloat())
        }
        // Other playback is paused and pagePlayer stopped before the gift audio starts, so the
        // two never overlap.
        cancelPlayback()
        pagePlayer.stopPlayback()
        // If queryGiftAudio has not stored a sentence yet, nothing plays, and the audio mode stays
        // off until something else changes it.
        lastSentence?.let { giftPlayer?.playSentence(it) }
    }

    fun playPauseAudio(): Job = viewModelScope.launch {
        // Manual playback must not stay muted
        setAudioMode(false)

        giftPlayer?.release()
        // Reuses the giftPlayer slot, so a gift still playing is released and replaced by the
        // continue phrase.
        giftPlayer = SimpleAudioPlayer(ContinueAfterSentenceListener(this@PptViewModel))
        PptUtils.pendingChapterSetting?.let {
            giftPlayer?.setSpeed(it.getVoiceSpeedFloat())
        }

        cancelPlayback()
        // Replays the sentence held in currentSentence on the new player; with none, nothing
        // plays.
        currentSentence?.let {
            giftPlayer?.playSentence(it)
        }
    }

    fun queryChapter(chapterId: String): Job = viewModelScope.launch {
        // loadChapter starts its own coroutine in viewModelScope, so the returned job finishes
        // without waiting for the chapter data.
        loadChapter(chapterId)
    }

    /**
     * Loads the chapter's metadata and statistics.
     */
    fun loadChapter(chapterId: String): Job = viewModelScope.launchSafely {
        // Metadata is loaded before the statistics request is launched.
        queryChapterMetaDataTask(this@PptViewModel, chapterId)
        // Statistics are requested for the chapter in chapterStateFlow, not for chapterId, and in
        // a separate coroutine.
        queryChapterStatistics()
    }

    fun queryChapterStatistics(): Job = viewModelScope.launchSafely {
        val id = chapterStateFlow.latestValue()?.id
        // With no current chapter, or one whose id is empty, nothing is requested.
        if (id.isNullOrEmpty()) return@launchSafely
        val response = SessionManager.apiService.getChapterStatistics(id)
        val data = response.data
        if (response.isSuc() && data != null) {
            statisticsFlow.emit(data)
        }
    }

    fun queryDocInfo(docId: String): Job = viewModelScope.launchSafely {
        loadDocumentInfo(docId)
    }

    /**
     * Sends an explained answer's sentence for voicing. The socket is built once per chapter and
     * then reused, so its callbacks keep the page passed on that first call.
     */
    fun querySentenceVoice(chapter: PptChapter, page: PptPage, sentence: PptSentence) {
        // Empty sentences are skipped. Callers have already set hasSent, so such a sentence is not
        // retried.
        if (sentence.text.isEmpty()) return
        if (chapter.pptWSC == null) {
            // The socket is created with an empty chapter id, and only its first caller's page is
            // captured in the callbacks.
            chapter.pptWSC = PptWebSocket("", "-system", PageSentenceReset(page, this, chapter)) { voice: PptVoice ->
                // On the main thread, where the lesson adds the page's sentences; a failure is logged as the socket did.
                viewModelScope.launchSafely { onReceiveExplainVoice(chapter, page, voice) }
            }
        }
        // Each sentence is voiced with a fixed timbre rather than the chapter's setting.
        chapter.pptWSC?.buildAndSend(
            PptAction.Normal,
            page.id,
            page.index,
            sentence.text,
            sentence.id,
            setting = ChapterSetting().apply { ttsTimbre = "uk_woman16" }
        )
    }

    fun setPlaySpeed(speed: Float) {
        // Only pagePlayer changes speed; the welcome, answer, gift and fallback players keep their
        // own.
        pagePlayer.setSpeed(speed)
    }

    fun queryGiftAudio(type: Int): Job = viewModelScope.launchSafely {
        val response = SessionManager.apiService.textToSpeech(PptVoiceReq().apply {
            action = PptAction.Normal.value
            // The thanks message is in English when the pending voice language is "en", and
            // otherwise in the other language.
            text = getClapMessage(type, PptUtils.pendingChapterSetting?.voiceLanguage == "en")
            tts_args = PptUtils.pendingChapterSetting?.genTtsArgs()
        })
        val data = response.data
        // On a failed response or an empty body, nothing is stored or played.
        if (response.isSuc() && data != null) {
            lastSentence = PptSentence().apply { voice = data }
            playGiftAudio()
        }
    }

    fun setPlayVolume(volume: Float) {
        // Volume goes to the chapter player while one exists, otherwise to pagePlayer.
        chapterPlayer?.setVolume(volume) ?: pagePlayer.setVolume(volume)
    }

    @Suppress("UNCHECKED_CAST")
    fun queryPageQuestions(pageId: String, pageNumber: Int, pageSize: Int = 10): Job = viewModelScope.launchSafely {
        // The response is emitted as it comes, with no success check, so collectors must check it
        // themselves.
        questionsFlow.emit(
            SessionManager.apiService.getPptQuestions(pageId, pageNumber, pageSize) as BaseResponse<List<PageQuestions>>
        )
    }

    fun startDurationTimer() {
        // Each call starts its own loop that only ends when viewModelScope is cancelled.
        viewModelScope.launch {
            while (true) {
                delay(1000L)
                if (isVoiceAvailable) {
                    // pendingSeconds is what updateDuration uploads; uploadPendingSeconds only
                    // drives the once-a-day event below.
                    AppPreferences.setPendingSeconds(AppPreferences.pendingSeconds + 1)
                    AppPreferences.setUploadPendingSeconds(AppPreferences.uploadPendingSeconds + 1)
                    // Report at most once a day after 180 seconds of listening
                    if (AppPreferences.uploadPendingSeconds > 180) {
                        // Dates are compared as yyyyMMdd strings in the default time zone, so the
                        // daily limit resets at local midnight.
                        val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
                        val lastCallDate = MmkvStore.get("key_last_call_date", "") as? String ?: ""
                        if (lastCallDate != today) {
                            // The event carries only the document id, serialized as a JSON object.
                            val json = Gson().toJson(mapOf("docId" to pptData.docId))
                            trackEvent("form", MmkvStore.get("oaid", "") as? String ?: "", json)
                            MmkvStore.put("key_last_call_date", today)
                            // The count is reset only when a report is actually sent. If one was
                            // already sent today, it keeps growing past 180.
                            AppPreferences.setUploadPendingSeconds(0)
                        }
                    }
                }
            }
        }
    }

    fun queryPauseAudio(): Job = viewModelScope.launchSafely {
        val response = SessionManager.apiService.textToSpeech(PptVoiceReq().apply {
            action = PptAction.Normal.value
            // The phrase is in English when the pending voice language is "en", and the escaped
            // text is used otherwise.
            text = if (PptUtils.pendingChapterSetting?.voiceLanguage == "en") {
                "OK, let's continue with our lesson."
            } else {
                "\u597d,\u6211\u4eec\u63a5\u7740\u8bb2\u3002"
            }
            tts_args = PptUtils.pendingChapterSetting?.genTtsArgs()
        })
        val data = response.data
        if (response.isSuc() && data != null) {
            // After the phrase the voice comes back on and the lesson goes on.
            cancelPlayback()
            // A previous continue phrase is released first, so at most one fallback player exists.
            fallbackPlayer?.release()
            fallbackPlayer = SimpleAudioPlayer(SentenceFinishListener(this@PptViewModel, true))
            fallbackPlayer?.playSentence(PptSentence().apply { voice = data })
        }
    }

    /**
     * chapterPlayer takes precedence over audioPlayer. pagePlayer is stopped only when neither
     * of them is set.
     */
    fun stopAudio() {
        (chapterPlayer ?: audioPlayer)?.stopPlayback() ?: pagePlayer.stopPlayback()
    }

    /**
     * 查询章节评论（第1页，每页10条）
     */
    @Suppress("UNCHECKED_CAST")
    fun queryChapterComment(chapterId: String): Job {
        return viewModelScope.launchSafely {
            // Always the first page of 10 comments; the response is emitted without checking
            // success.
            commentsFlow.emit(
                SessionManager.apiService.getChapterComments(chapterId, 1, 10) as BaseResponse<List<PptComment>>
            )
        }
    }

    /**
     * 停止讲解
     */
    fun stopExplain() {
        audioPlayer?.stopPlayback()
        // Together with fromCache, this makes the next togglePlayback restart the answer from its
        // first sentence.
        isAutoPlay = true
        fromCache = true
        onPlayerStateChanged(false)
    }

    fun queryChapterExamRank(chapterId: String): Job {
        return viewModelScope.launchSafely {
            // The raw response is emitted, whether it succeeded or failed.
            userAnswerFlow.emit(SessionManager.apiService.getExamRank(chapterId))
        }
    }

    /**
     * 上报当前章节相关事件，没有当前章节时返回null
     */
    fun trackChapterAction(pageName: String, customName: String): Unit? {
        // Returns null, and tracks nothing, when no chapter is current.
        return chapterStateFlow.latestValue()?.let { chapter ->
            EventTracker.track(
                pageName,
                mapOf("action" to customName, "docId" to pptData.docId, "chapterId" to chapter.id, "pptId" to chapter.pptId)
            )
        }
    }

    suspend fun queryChapterSync(
        docId: String,
        sourceId: String,
        sourceType: Int,
    ): BaseResponse<ChapterResp> {
        // Suspends on the request, and any thrown error reaches the caller, since nothing here
        // catches it.
        val chapterResp = SessionManager.apiService.getChapterByDoc(docId, sourceId, sourceType)

        //添加chapterIndex字段
        chapterResp.data?.chapters?.forEachIndexed { index, pptChapter ->
            pptChapter.index = index
        }

        //自定义的最近章节加到章节列表末尾
        val recentChapter = chapterResp.data?.recentChapter
        // Only a custom recent chapter is appended, with an index equal to the current count; 4
        // chapters give it index 4. The add happens only if the chapters list is mutable at
        // runtime.
        if (recentChapter?.custom == true) {
            val index = chapterResp.data?.chapters?.size ?: 0
            recentChapter.index = index
            (chapterResp.data?.chapters as? MutableList<PptChapter>)?.add(recentChapter)
        }

        //首个章节sourceType为2时标记为提问模式
        val isFreeQuestion = chapterResp.data?.chapters?.getOrNull(0)?.sourceType == 2
        // Both flags follow the first chapter alone; an empty list gives false.
        isBuffering = isFreeQuestion
        pptData.isQuestion = isFreeQuestion
        // Emitted before returning, so later collectors still receive it through the replay.
        chapterFlow.emit(chapterResp)
        return chapterResp
    }

    /**
     * 记录数据加载错误
     */
    fun reportLoadError(action: String, reason: String) {
        EventTracker.track(
            "PPT-loadError",
            mapOf(
                "action" to action,
                "docId" to pptData.docId,
                "reason" to reason
            )
        )
    }

    fun queryCircleCards(): Job {
        return viewModelScope.launchSafely {
            val pptId = chapterStateFlow.latestValue()?.pptId
            // With no current chapter, or a blank pptId, no request is made.
            if (pptId.isNullOrBlank()) {
                return@launchSafely
            }
            val resp = SessionManager.apiService.getCirclesFromPpt(pptId)
            if (resp.isSuc()) {
                // An empty or failed response leaves the previous cards in place; preparePage
                // drops them when the chapter changes.
                if (!resp.data.isNullOrEmpty()) {
                    circleCardsFlow.emit(resp.data!!)
                }
            }
        }
    }

    /**
     * 记录PPT加载
     */
    fun reportLoad(pptId: String?, isCache: Boolean) {
        // isCache is false from "ppt-initialized" and true from the "generated" result.
        EventTracker.track(
            "PPT-load",
            mapOf("docId" to pptData.docId, "pptId" to pptId, "isCache" to isCache)
        )
    }

    fun querySessionExplain(fromCache: Boolean) {
        explainStarted = true
        this.fromCache = fromCache
        // With no chapter yet, a blank chapter is used right away, but it is emitted from a
        // coroutine, so chapterStateFlow may still lack it when the steps below run.
        val chapter = chapterStateFlow.latestValue() ?: PptChapter().apply {
            // The blank chapter is built and used at once; only its emission is deferred.
            viewModelScope.launchSafely {
                chapterStateFlow.emit(this@apply)
            }
        }
        //切换章节时停止当前口播
        if (chapter.id != pptData.resultId) {
            isAutoPlay = false
            chapter.clear()
            viewModelScope.launchSafely(Dispatchers.Main) {
                audioPlayer?.stopPlayback()
            }
        }

        // A chapter that already has a stream is treated as a tap on play or pause; the stream is
        // not opened again.
        if (chapter.streamApi == null) {
            chapter.id = pptData.resultId
            EventTracker.track(
                "SearchDetail-clickListenQA",
                mapOf("resultId" to pptData.resultId)
            )

            // The stream path is built from the session and result ids, and the app language is
            // sent as the "lang" parameter.
            chapter.streamApi =
                StreamApi("/api/session/${pptData.sessionId}/result/${pptData.resultId}/explain")
                    .setParams(mapOf("lang" to AppPreferences.lang))
                    .setOnDataReceive { data, api ->
                        // On the main thread, where the lesson reads the chapter's pages.
                        viewModelScope.launch { onExplainReceive(chapter, data, api) }
                    }
                    .setOnReconnect(ResetPagesCallback(this, chapter))
                    .connect()
        } else {
            // Without an answer player, which exists only once a voice has arrived, the tap does
            // nothing.
            val player = audioPlayer ?: return
            viewModelScope.launchSafely(Dispatchers.Main) {
                if (isExamMode) {
                    // Exam mode always restarts at sentence 0 of page 0, reporting playing first.
                    onPlayerStateChanged(true)
                    isPendingSentence = false
                    chapter.pageList.getOrNull(0)
                        ?.voiceSentences?.getOrNull(0)
                        ?.let { player.playSentence(it) }
                } else {
                    // The published state is the opposite of the current isPlaying, sent just
                    // before the toggle that produces it.
                    onPlayerStateChanged(!player.isPlaying)
                    if (player.isPlaying) {
                        player.pause()
                    } else {
                        isSpeaking = false
                        player.play()
                    }
                }
            }
        }
    }

    fun sendVoiceAction(action: String, chapterId: String, startPage: Int, endPage: Int) {
        val params = mutableMapOf<String, Any?>(
            "action" to action,
            "docId" to pptData.docId
        )
        // The page range is added only when a chapter was chosen; without one the event carries
        // only the action and the document id.
        if (chapterId.isNotEmpty()) {
            params["choosedChapterId"] = chapterId
            params["startPage"] = startPage
            params["endPage"] = endPage
        }
        EventTracker.track("PPT-chooseChapterPage", params)
    }

    fun sendSentence(chapter: PptChapter, page: PptPage, sentence: PptSentence) {
        if (sentence.text.isEmpty()) return
        // One socket per chapter, created on first use
        if (chapter.pptWSC == null) {
            chapter.pptWSC = PptWebSocket(chapter.id, onReconnect = ResetVoiceSentencesAction(chapter, this)) { voice ->
                // On the main thread, where the lesson adds the pages' sentences; a failure is logged as the socket did.
                viewModelScope.launchSafely { onReceiveVoice(chapter, voice) }
            }
        }
        // hasSent is set before sending, so updatePage does not queue the sentence again while its
        // voice is still on the way.
        sentence.hasSent = true
        // Uses the pending setting while one exists, and the stored chapter setting otherwise.
        chapter.pptWSC?.buildAndSend(
            PptAction.Normal,
            page.id,
            page.index,
            sentence.text,
            sentence.id,
            sentence.isMale,
            PptUtils.pendingChapterSetting ?: PptUtils.chapterSetting
        )
    }

    fun cacheSentence(sentence: PptSentence, isStart: Boolean) {
        val chapter = chapterStateFlow.latestValue() ?: return
        val pages = chapter.pageList
        if (pages.isEmpty()) return
        val total = pages.size
        val curPage = pageFlow.latestValue()
        // cPage is the sentence count of the page in pageFlow, not of the sentence's own page.
        val sentences = curPage?.voiceSentences ?: return
        val cPage = sentences.size
        // Except at a start, only a page's last sentence moves progress, so progress advances once
        // per page.
        if (!isStart && sentence.index != cPage - 1) return
        // Reaching the last sentence of the last page finishes the chapter.
        if (sentence.pageIndex == total - 1 && sentence.index == cPage - 1) {
            isFinished = true
        }
        // Progress counts whole pages: ending page index 2 of 8 gives round(3 / 8 * 100) = 38.
        val v = ((sentence.pageIndex + 1) / total.toFloat() * 100.0f).roundToInt()
        // Progress only grows; replaying an earlier page changes nothing and skips the upload.
        if (v <= chapter.progress) return
        chapter.progress = v
        viewModelScope.launchSafely {
            updateChapterProgressTask(chapter, v)
        }
    }

    fun queryWelcomeAudio(setting: ChapterSetting): Job = viewModelScope.launch {
        // The chapter waits locked until the welcome is over.
        pagePlayer.setLocked(true)
        val request = PptVoiceReq().apply {
            action = PptAction.Normal.value
            // The greeting depends on whether the chapter data has a recentChapter and whether
            // the voice language is "en".
            text = getWelcomeMessage(chapterFlow.latestValue()?.data?.recentChapter == null, setting.voiceLanguage == "en")
            tts_args = setting.genTtsArgs()
        }

        // 调用合成TTS
        val ttsResponse = runCatching { SessionManager.apiService.textToSpeech(request) }.getOrNull()
        val reply = ttsResponse?.data
        // On failure or an empty body, nothing is queued and the chapter goes on at once.
        if (ttsResponse == null || !ttsResponse.isSuc() || reply == null) {
            pagePlayer.setLocked(false)
        } else {
            val data = PptSentence().apply {
                isWelcome = true
                voice = reply
            }
            // The welcome plays on its own player in front of the chapter.
            releaseChapterPlayer(false)
            chapterPlayer = SimpleAudioPlayer(AutoPlayListener(this@PptViewModel)).apply {
                setSpeed(setting.getVoiceSpeedFloat())
                playSentence(data)
            }
        }
    }

    fun updateDuration() {
        // Logged-out users get no upload loop; their seconds stay pending locally.
        if (!LoginServiceProvider.isLogin()) return
        viewModelScope.launch {
            delay(3000L)
            while (true) {
                if (AppPreferences.pendingSeconds > 0) {
                    // 调用API将学习时长同步到服务器
                    val currentPptId = chapterStateFlow.latestValue()?.pptId
                    // The amount sent is captured so only that amount is subtracted. For example,
                    // with 12 seconds sent and 3 more counted during the request, 3 stay pending.
                    val sentSeconds = AppPreferences.pendingSeconds
                    val response = runCatching {
                        SessionManager.apiService.updatePptDuration(
                            UpDurationReq(sentSeconds, currentPptId ?: "")
                        )
                    }.getOrNull()

                    // On failure, including a thrown request, the seconds stay pending and are
                    // offered again 3 seconds later.
                    if (response?.isCodeSuc() == true) {
                        // 只有在API调用成功后才扣除已上传的时长
                        AppPreferences.setPendingSeconds(AppPreferences.pendingSeconds - sentSeconds)
                    }
                }
                delay(3000L)
            }
        }
    }

    fun releaseGiftPlayer(unlockPagePlayer: Boolean) {
        // The player is released and its slot cleared even when nothing is unlocked.
        giftPlayer?.release()
        giftPlayer = null
        if (unlockPagePlayer) {
            pagePlayer.setLocked(false, false)
        }
    }

    fun fetchPageHighlight(showLoading: () -> Unit, hideLoading: () -> Unit, cb: (PdfProtocol) -> Unit) {
        val currentPage = pageFlow.latestValue()
        // Without a shown page, the document-level protocol is used; if there is none, cb is never
        // called.
        if (currentPage == null) {
            pptData.pdfProtocol?.let { cb(it) }
            return
        }

        // A highlight already stored on the page is returned at once, without loading.
        currentPage.highlight?.let {
            cb(it)
            return
        }

        viewModelScope.launchSafely {
            // In this case cb runs later, inside the coroutine, once the highlight is loaded.
            loadOriginalPage(showLoading, currentPage, hideLoading, this@PptViewModel, cb)
        }
    }

    fun pausePlayback() {
        // Unlike cancelPlayback alone, this also pauses the gift and fallback players when they
        // are playing.
        cancelPlayback()
        if (giftPlayer?.isPlaying == true) {
            giftPlayer?.pause()
        }
        if (fallbackPlayer?.isPlaying == true) {
            fallbackPlayer?.pause()
        }
    }

    // Seeks the first player that exists: chapter player, sentence player, then pagePlayer
    fun seekTo(position: Long) {
        val handled = chapterPlayer?.seekTo(position) ?: audioPlayer?.seekTo(position)
        if (handled == null) {
            pagePlayer.seekTo(position)
        }
    }

    fun releaseFallbackPlayer(unlockPagePlayer: Boolean) {
        fallbackPlayer?.release()
        fallbackPlayer = null
        if (unlockPagePlayer) {
            // Unlike releaseGiftPlayer, the unlock here passes a single argument.
            pagePlayer.setLocked(false)
        }
    }

    fun releasePlayer() {
        // The reference is cleared after release, so a second call does nothing.
        exoPlayer?.release()
        exoPlayer = null
    }

    fun clearCache(clearAll: Boolean) {
        // Every chapter in the loaded list drops its content, not only the current one.
        chapterFlow.latestValue()?.data?.chapters?.forEach { it.clear() }
        if (explainStarted) {
            chapterStateFlow.latestValue()?.clear()
        }
        currentPage = null
        val list = mutableListOf<MutableSharedFlow<*>>(
            pageListFlow,
            chapterStateFlow,
            pageFlow,
            voiceSentenceFlow,
            commentsFlow,
            userAnswerFlow,
            questionsFlow
        )
        // chapterFlow is kept unless clearAll is set, so the chapter list survives reset.
        if (clearAll) {
            list.add(chapterFlow)
        }
        // Drop the values replayed to new collectors
        list.forEach { it.resetReplayCache() }
    }

    fun releaseChapterPlayer(unlockPagePlayer: Boolean) {
        // pagePlayer is unlocked only when a chapter player existed and unlockPagePlayer is true.
        chapterPlayer?.let {
            it.release()
            if (unlockPagePlayer) {
                pagePlayer.setLocked(false)
            }
        }
        chapterPlayer = null
    }

    override fun onCleared() {
        // The pending study seconds are reported before anything is released.
        EventTracker.track("Study-StudyTime", mapOf("pendingSeconds" to AppPreferences.pendingSeconds))
        val current = chapterStateFlow.latestValue()
        // The duration update is handed to the app-wide AppViewModel with the last chapter's
        // pptId, or null when there is none.
        AppGlobals.viewModelStore.get(AppViewModel::class.java).updatePptDuration(current?.pptId)
        chapterLoaded = true
        // Each player is released and its slot nulled without unlocking pagePlayer, and the cached
        // flows, chapter list included, are cleared last.
        releaseChapterPlayer(false)
        pagePlayer.release()
        audioPlayer?.release()
        audioPlayer = null
        releaseGiftPlayer(false)
        releaseFallbackPlayer(false)
        releasePlayer()
        clearCache(true)
    }

    fun reset(storeProgress: Boolean) {
        releaseChapterPlayer(false)
        coverBitmap = null
        shareUrl = null
        // The chapter audio stops for every reset, retry or not.
        pagePlayer.stopPlayback()
        // During a retry, isFinished and currentSentence are left as they are.
        if (!isRetrying) {
            isFinished = false
            currentSentence = null
        }

        val current = chapterStateFlow.latestValue()
        val sentence = voiceSentenceFlow.latestValue()
        // With storeProgress, the current position is saved under the chapter's pptId, for
        // syncVoiceSentences or the "generated" branch to resume.
        if (storeProgress && current != null && sentence != null) {
            pageRecords[current.pptId] = PptPageRecord().also {
                it.pageIndex = sentence.pageIndex
                it.sentenceIndex = sentence.index
            }
        }
        // This drops chapterStateFlow's replay, so the preparePage call below finds no old chapter
        // to clear or remove.
        clearCache(false)
        current?.let {
            // The pptId is blanked after the record was keyed by it; the stream sets it again, and
            // a matching id finds the record.
            it.pptId = ""
            // clean is false, so the pending chapter setting is kept; force reopens the same
            // chapter object.
            preparePage(it, false, force = true)
        }
    }

    suspend fun createCustomChapter(start: Int, end: Int): BaseResponse<PptChapter> {
        // The title gets the page range appended, for example start 3 and end 7 give "<title>
        // p.3-7".
        return SessionManager.apiService.updateCustomChapter(
            CustomChapterReq(pptData.docId, "${pptData.title} p.$start-$end", start, end)
        )
    }

    fun clearError() {
        // Only the replayed error is dropped; collectors already holding it keep it.
        errorFlow.resetReplayCache()
    }

    fun trackEvent(eventType: String, oaid: String, extra: String): Job = viewModelScope.launchSafely {
        upLogSender(eventType, oaid, extra)
    }

    fun searchData(): Job = viewModelScope.launchSafely {
        val response = SessionManager.apiService.getLessonRecommend(
            PptRecommendListReq(pptData.docId)
        )
        // The response is emitted as it comes, with no success check.
        learnDocumentsFlow.emit(response)
    }

    // Returns the last four digits of a masked name such as "用户123****4567".
    fun getUserSuffix(name: String): String? {
        val regex = Regex("用户\\d{3}\\*{4}(\\d{4})")
        val value = regex.find(name)
        // find matches anywhere in the name and returns null without a match; both message
        // builders call this only after isMaskedUserName has passed.
        return value?.groupValues?.get(1)
    }

    /**
     * Opens a chapter: its page stream, metadata, comments and exam rank. clean drops the pending
     * setting so the chapter's stored one is loaded; force reopens the current chapter.
     */
    fun preparePage(chapter: PptChapter, clean: Boolean = true, force: Boolean = false) {
        // The timer starts only on the first chapter opened in this view model's life; the flag
        // never goes back to false, so later chapters never restart it.
        if (started.compareAndSet(false, true)) {
            startDurationTimer()
            updateDuration()
        }
        val oldChapter = chapterStateFlow.latestValue()
        // Comparison uses the chapter's equals, so without force, reopening the same chapter
        // changes nothing.
        if (!force && chapter == oldChapter) return
        // The old chapter's content is cleared; a custom one is also taken out of the chapter
        // list, so a custom chapter stays listed only while it is open.
        oldChapter?.run {
            clear()
            if (!oldChapter.custom) {
                return@run
            }
            (chapterFlow.latestValue()?.data?.chapters as? MutableList<PptChapter>)?.remove(this)
        }
        // The whole pptData, with the new lastChapterId, is written to AppPreferences as JSON each
        // time a chapter opens.
        pptData.lastChapterId = chapter.id
        val json = selectGson(true).toJson(pptData)
        AppPreferences.setLastPptData(json)

        // Called without an argument, so the audio flag is turned on for the new chapter.
        setAudioMode()
        // pagePlayer is paused, stopped, and cleared of its sentence so nothing from the old
        // chapter keeps playing or resumes.
        pagePlayer.pause()
        pagePlayer.stopPlayback()
        pagePlayer.currentSentence = null
        pagePlayer.skipLoad = false
        setLoading(false)

        done = false
        pptId = chapter.id
        // The old chapter's replayed sentence, page and cards are dropped before the new chapter
        // is emitted, so late collectors never see them paired with it.
        voiceSentenceFlow.resetReplayCache()
        pageFlow.resetReplayCache()
        circleCardsFlow.resetReplayCache()
        currentPage = null
        viewModelScope.launch {
            // The emission is deferred to a coroutine; generate below receives the chapter
            // directly and does not depend on it.
            chapterStateFlow.emit(chapter)
            pageListFlow.emit(chapter.pageList)
        }

        if (clean) {
            // Dropping the pending setting makes generate fetch the chapter's stored setting
            // through getChapterSetting.
            PptUtils.pendingChapterSetting = null
        }
        // The stream, metadata, comments and exam rank are requested in parallel, each in its own
        // coroutine.
        generate(chapter)
        loadChapter(chapter.id)

        queryChapterComment(chapter.id)

        queryChapterExamRank(chapter.id)
    }

    fun selectExplainPage(chapter: PptChapter, page: PptPage, sentenceIndex: Int) {
        page.voiceSentences.forEachIndexed { index, sentence ->
            // The last sentence of a page is only sent when the page allows it.
            if (!sentence.hasSent && (index != page.voiceSentences.size - 1 || page.sendLast)) {
                sentence.hasSent = true
                querySentenceVoice(chapter, page, sentence)
            }
        }

        // Only a page change emits and plays; choosing the page already shown just sends its
        // sentences.
        if (pageFlow.latestValue() != page) {
            viewModelScope.launch(Dispatchers.Main) {
                pageFlow.emit(page)

                // With an out-of-range index, the page is shown but nothing plays.
                val sentence = page.voiceSentences.getOrNull(sentenceIndex)
                if (sentence != null) {
                    voiceSentenceFlow.emit(sentence)
                    audioPlayer?.playSentence(sentence)
                }
            }
        }
    }

    fun getClapMessage(type: Int, isEn: Boolean): String {
        // The default name is replaced by a logged-in user's name, and a masked name by its suffix
        // form; for example "用户123****4567" yields the suffix "4567".
        var userName = if (isEn) "new student" else "新同学"

        if (UserServiceProvider.isLogin()) {
            userName = UserServiceProvider.getUserInfo()?.userName ?: userName
            if (isMaskedUserName(userName)) {
                val suffix = getUserSuffix(userName)
                if (isEn) {
                    userName = "user name ending with $suffix"
                } else {
                    userName = "尾号${suffix}的用户"
                }
            }
        }

        if (isEn) {
            // In both languages, type 1 and type 2 pick the first two kinds of thanks, and any
            // other value picks the third.
            when (type) {
                1 -> {
                    return "So sweet of you, $userName! Thanks for your flowers"
                }
                2 -> {
                    return "Aww thank you for your like, $userName!"
                }
            }

            return "Aww thanks for the clap, $userName!"
        }

        val content = when (type) {
            1 -> {
                "鲜花"
            }
            2 -> {
                "点赞"
            }
            else -> {
                "鼓掌"
            }
        }

        return "感谢${userName}为我$content"
    }

    fun isExplainPlaying(): Boolean {
        // Returns false when there is no gift player.
        return giftPlayer?.isPlaying ?: false
    }

    /**
     * queryWelcomeAudio passes true here when the chapter data has no recentChapter. True picks
     * the first-time wording and false the returning wording, in each branch below.
     */
    fun getWelcomeMessage(isVip: Boolean, isEn: Boolean): String {
        var userName = if (isEn) "new student" else "新同学"

        if (UserServiceProvider.isLogin()) {
            userName = UserServiceProvider.getUserInfo()?.userName ?: userName
            if (isMaskedUserName(userName)) {
                val suffix = getUserSuffix(userName)
                if (isEn) {
                    if (isVip) {
                        return "Welcome user name ending with $suffix aboard! Your learning journey starts now"
                    }
                    return "Welcome user name ending with $suffix back to our class, oh, you are really study hard"
                }

                userName = "尾号${suffix}的用户"
            } else {
                if (isEn) {
                    if (isVip) {
                        return "Welcome $userName aboard! Your learning journey starts now"
                    }
                    return "Welcome $userName back to our class, oh, you are really study hard"
                }
            }
        } else {
            // A logged-out English user gets a greeting without a name; the other language falls
            // through to the default name below.
            if (isEn) {
                if (isVip) {
                    return "Welcome aboard! Your learning journey starts now"
                }
                return "Good to see you again, $userName!"
            }
        }

        // The final message is built from the resolved name and the wording chosen by isVip.
        val content = if (isVip) "进入" else "回到"
        return "欢迎${userName}${content}课堂"
    }

    fun selectExplainSentence(sentence: PptSentence) {
        // The Play action goes over the current chapter's socket first, even when the sentence is
        // already current; with no socket, nothing is sent.
        chapterStateFlow.latestValue()?.pptWSC?.buildAndSend(
            PptAction.Play,
            sentence.pageId,
            sentence.pageIndex,
            sentenceId = sentence.id
        )
        // Reselecting the current sentence stops after the socket action, without replaying it.
        if (voiceSentenceFlow.latestValue() == sentence) return
        viewModelScope.launch {
            voiceSentenceFlow.emit(sentence)
            // loadSentence looks the index up on the page in pageFlow, not on the sentence's own
            // page.
            loadSentence(sentence.index)
        }
    }

    /**
     * Plays the sentence at index of the current page on the player in use.
     */
    fun loadSentence(index: Int = currentSentence?.index ?: 0) {
        // Without a shown page, or with an index beyond its sentences, nothing plays.
        val page = pageFlow.latestValue() ?: return
        val sentence = page.voiceSentences.getOrNull(index) ?: return
        (audioPlayer ?: pagePlayer).playSentence(sentence)
    }

    fun generate(chapter: PptChapter): Job = viewModelScope.launchSafely {
        // The message log restarts with each generate call, so messagesSharedFlow reflects only
        // this chapter's stream.
        messages.clear()

        // Uses the pending setting when one is set; otherwise the chapter's setting is fetched,
        // falling back to the last stored one.
        val setting: ChapterSetting = PptUtils.pendingChapterSetting ?: getChapterSetting(chapter.id)
        // pagePlayer takes the setting's speed before any sentence of this chapter can play.
        pagePlayer.setSpeed(setting.getVoiceSpeedFloat())

        // The welcome is played only for the first chapter this view model opens.
        if (!isVoiceEnabled) {
            isVoiceEnabled = true
            queryWelcomeAudio(setting)
        }

        chapter.streamApi = StreamApi("/api/ppt/generate")
            .setParams(HashMap<String, Any>().apply {
                // Null setting values are left out, because the map holds only non-null values.
                setting.genParams().forEach { (key, value) -> if (value != null) put(key, value) }
                put("chapterId", chapter.id)
                // Horizontal documents are requested with generateType 2, all others with 1.
                put("generateType", if (chapter.horizontalDocument) 2 else 1)
            })
            .setOnDataReceive(ChapterDataCallback(this@PptViewModel, chapter))
            .setOnReconnect(ClearPagesCallback(this@PptViewModel, chapter))
            .connect()
    }

    // Matches the masked form "用户" + 3 digits + "****" + 4 digits.
    fun isMaskedUserName(name: String): Boolean {
        val regex = Regex("用户\\d{3}\\*{4}\\d{4}")
        // matches requires the whole name to fit, unlike the find in getUserSuffix.
        return name.matches(regex)
    }

    /**
     * Makes page current: its unsent sentences, and the next page's, go out for voicing first;
     * then, if the page was not current, it is emitted and its sentence at sentenceIndex plays
     * (replaceOnly only shows it).
     */
    fun updatePage(
        page: PptPage,
        sentenceIndex: Int = 0,
        playFirstVoice: Boolean = true,
        replaceOnly: Boolean = false
    ) {// 首先把当前页中未发送的句子加入缓冲池，再将下一页中的句子加入缓冲池
        // Without a current chapter, nothing is sent, but the page is still made current below.
        chapterStateFlow.latestValue()?.let { chapter ->

            page.voiceSentences.forEachIndexed { index, sentence ->
                if (!sentence.hasSent && (index != page.voiceSentences.size - 1 || page.sendLast)) {
                    sendSentence(chapter, page, sentence)
                }
            }
            // A look-ahead: the next page's ready sentences are voiced now, so its audio is there
            // when playback reaches it.
            chapter.pageList.getOrNull(page.index + 1)?.let { nextPage ->
                nextPage.voiceSentences.forEachIndexed { index, sentence ->
                    if (!sentence.hasSent && (index != nextPage.voiceSentences.size - 1 || nextPage.sendLast)) {
                        sendSentence(chapter, nextPage, sentence)
                    }
                }
            }
        }

        // currentPage is assigned before the launch, so the nested playSentence → updatePage call
        // sees the same page and does not emit or play again.
        if (page != currentPage) {
            currentPage = page
            viewModelScope.launch {
                pageFlow.emit(page)
                withContext(Dispatchers.Main) {
                    // The first voice is selected on the main thread, after the page has been
                    // emitted.
                    selectPageFirstVoiceTask(playFirstVoice, page, sentenceIndex, this@PptViewModel, replaceOnly)
                }
            }
        }
    }

    fun isVoicePlaying(): Boolean {
        // Uses the first player present, in the order chapter player, sentence player, settings
        // player.
        return (chapterPlayer ?: audioPlayer ?: pagePlayer).isPlaying
    }

    fun seekToPage(index: Int, isExplain: Boolean) {
        val chapter = chapterStateFlow.latestValue() ?: return

        val sentenceDefault = voiceSentenceFlow.latestValue()

        // In explain mode, the last played sentence on its page is marked, so returning to that
        // page resumes there; the welcome is never marked.
        if (isExplain && sentenceDefault != null && !sentenceDefault.isWelcome) {
            val page = chapter.pageList.getOrNull(sentenceDefault.pageIndex)
            page?.voiceSentences?.forEach {
                it.isLastPlay = it.index == sentenceDefault.index
            }
        }
        val page = chapter.pageList.getOrNull(index)
        if (page != null) {
            val selectIndex = if (isExplain) {
                // A page with no marked sentence gives -1, which is raised to 0.
                page.voiceSentences.indexOfFirst { it.isLastPlay }
                    .coerceAtLeast(0)
            } else 0
            // In explain mode the page is only shown; otherwise it plays from sentence 0.
            updatePage(page, selectIndex, replaceOnly = isExplain)
        }
    }

    fun playSentence(sentence: PptSentence): Job {
        return viewModelScope.launch {
            // Without a current chapter, nothing is selected or played.
            val chapter = chapterStateFlow.latestValue() ?: return@launch
            // The sentence is emitted before the page switch, so observers already hold it when
            // the page changes; its read position is saved for a logged-in user.
            runCatching { selectSentenceTask(this@PptViewModel, sentence) }
                .onFailure { LogUtil.error("selectSentence", it) }
            // The welcome is kept out of currentSentenceFlow.
            if (!sentence.isWelcome) {
                currentSentenceFlow.emit(sentence)
            }
            // The page is looked up by the sentence's pageIndex. updatePage emits and plays only
            // when it differs from currentPage.
            chapter.pageList.getOrNull(sentence.pageIndex)?.let { page ->
                updatePage(page, sentence.index, replaceOnly = false)
            }
        }
    }

    suspend fun saveChapterSetting(chapterSetting: ChapterSetting): BaseResponse<ChapterSetting?> {
        // A thrown error reaches the caller, since nothing here catches it.
        return SessionManager.apiService.updateChapterSetting(chapterSetting)
    }

    suspend fun reportReadPosition(sentenceIndex: Int?) {
        // A null index or a logged-out user sends nothing.
        if (sentenceIndex != null) {
            if (!LoginServiceProvider.isLogin()) {
                return
            }
            SessionManager.apiService.updateExplainReadPosition(
                pptData.sessionId,
                pptData.resultId,
                PptPageRecord().apply {
                    this.sentenceIndex = sentenceIndex
                    sessionType = pptData.sessionType
                })
        }
    }

    /**
     * Sends the page's unsent sentences of an explained answer; the last one only once the page
     * allows it.
     */
    private fun sendVoiceSentences(chapter: PptChapter, page: PptPage) {
        page.voiceSentences.forEachIndexed { index, sentence ->
            if (!sentence.hasSent && (index != page.voiceSentences.size - 1 || page.sendLast)) {
                sentence.hasSent = true
                querySentenceVoice(chapter, page, sentence)
            }
        }
    }

    /**
     * Shows an explained answer's page and plays it from sentenceIndex.
     */
    fun showSentence(chapter: PptChapter, page: PptPage, sentenceIndex: Int = 0) {
        // The chapter is emitted only when it differs, and in a coroutine, so selectExplainPage
        // runs before the emission lands.
        if (chapterStateFlow.latestValue() != chapter) {
            viewModelScope.launch { chapterStateFlow.emit(chapter) }
        }
        selectExplainPage(chapter, page, sentenceIndex)
    }

    fun onExplainReceive(chapter: PptChapter, data: String, stream: StreamApi): Result<Unit> {
        return runCatching<Unit> {
            // "[DONE]" ends the answer: the held-back last sentence becomes sendable and goes out,
            // then the stream closes.
            if (data == "[DONE]") {
                val curVoicePage = chapter.curVoicePage
                if (curVoicePage != null && !curVoicePage.sendLast) {
                    curVoicePage.sendLast = true
                    sendVoiceSentences(chapter, curVoicePage)
                }
                stream.close()
            } else {
                val json = JSONObject(data)
                val type = json.optString("type")
                if (type == "append-text") {
                    val text = json.optString("text")
                    // The first chunk creates the answer's single page and makes it the voice
                    // page.
                    if (chapter.pageList.isEmpty()) {
                        chapter.pageList.add(PptPage().apply {
                            id = "system"
                            chapter.curVoicePage = this
                        })
                    }
                    chapter.curVoicePage?.let { curVoicePage ->
                        curVoicePage.voiceMd = curVoicePage.voiceMd + text
                        // The answer is always split as non-conversation text with the "chinese"
                        // mode, whatever the chapter setting.
                        PptSentenceCutter().splitSentences(curVoicePage.voiceMd, false, "chinese")
                            .forEachIndexed { i, sentence ->
                                if (i in curVoicePage.voiceSentences.indices) {
                                    curVoicePage.voiceSentences[i].text = sentence.text
                                } else {
                                    curVoicePage.voiceSentences.add(PptSentence().apply {
                                        this.text = sentence.text
                                        id = curVoicePage.voiceSentences.size
                                        index = curVoicePage.voiceSentences.size
                                    })
                                }
                            }
                        // Sentences are sent as soon as they are complete; the last one waits for
                        // "[DONE]".
                        sendVoiceSentences(chapter, curVoicePage)
                    }
                } else if (type == "generated") {
                    // A whole answer in one message becomes a new page with sendLast already true,
                    // so every sentence can go out at once.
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
                    page.sendLast = true
                    chapter.curVoicePage = page
                    chapter.pageList.add(page)
                    viewModelScope.launch {
                        // When logged out, no read position is fetched and playback starts at
                        // sentence 0.
                        val response = if (!LoginServiceProvider.isLogin()) {
                            null
                        } else {
                            runCatching {
                                SessionManager.apiService.getExplainReadPosition(pptData.sessionId, pptData.resultId)
                            }.getOrNull()
                        }
                        // After the network call, this stops if the scope was cancelled meanwhile.
                        if (!isActive) return@launch
                        val position = response?.data
                        showSentence(
                            chapter,
                            page,
                            if (response != null && response.isSuc() && position != null) position.sentenceIndex else 0
                        )
                    }
                }
            }
        }.onFailure {
            LogUtil.error("onExplainReceive", it)
        }
    }

    suspend fun getChapterSetting(chapterId: String): ChapterSetting {
        val response = runCatching { SessionManager.apiService.getChapterSetting(chapterId) }.getOrNull()
        val data = response?.data
        // A successful response is kept as the current setting. Otherwise the current one is used.
        return if (response != null && response.isSuc() && data != null) {
            // A fetched setting also becomes PptUtils.chapterSetting, which sendSentence falls
            // back to.
            PptUtils.chapterSetting = data
            data
        } else {
            PptUtils.chapterSetting
        }
    }

    /**
     * Handles one streamed message of a chapter. Parse errors and other exceptions are logged and
     * returned as a failed Result instead of being thrown.
     */
    fun fetchChapterAudio(chapter: PptChapter, message: String, stream: StreamApi): Result<Unit> = runCatching<Unit> {
        if (message == "[DONE]") {
            // done is set and the stream closed before the final message is recorded.
            done = true
            stream.close()
            messages.add(PptMessage(message))
            viewModelScope.launchSafely {
                messagesSharedFlow.emit(ArrayList(messages))
            }
        } else {
            val json = JSONObject(message)
            val type = json.optString("type")
            // Reconnect messages are not recorded; every other message, known type or not, is
            // added to the log.
            if (type != "reconnect") {
                messages.add(PptMessage(message))
                viewModelScope.launchSafely {
                    messagesSharedFlow.emit(ArrayList(messages))
                }
            }
            when (type) {
                "outline-page-start" -> {
                    chapter.pageList.add(PptPage().apply {
                        id = json.optString("id")
                        pageNum = json.optInt("pageNum")
                        // Pages are indexed in arrival order; the third outline page gets index 2.
                        index = chapter.pageList.size
                    })
                }

                "page-start" -> {
                    // An unknown id gives null, and the html text for that page is then dropped.
                    chapter.curHtmlPage = chapter.pageList.find { it.id == json.optString("id") }
                }

                "append-text" -> {
                    val textType = json.optString("textType")
                    val text = json.optString("text")
                    when (textType) {
                        "svg" -> {
                            chapter.curAnimPage?.let { it.animationText += text }
                        }

                        "html" -> {
                            chapter.curHtmlPage?.let { it.html += text }
                        }

                        "voice-text" -> {
                            // Voice text goes to the current voice page, which may also switch or
                            // play pages.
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
                        // The end of a page's voice text makes its last sentence sendable.
                        syncVoiceSentences(chapter, isEnd = true)
                    }
                    if (textType == "html") {
                        // Pages are published each time one page's html is complete.
                        emitPages(chapter)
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
                        // Reported as not cached, since the pages will still stream in.
                        reportLoad(it, false)
                        viewModelScope.launchSafely {
                            eventFlow.emit(Any())
                            if (!LoginServiceProvider.isLogin()) return@launchSafely
                            val record = SessionManager.apiService.getPptReadPosition(chapter.pptId).data
                            // The saved position is resumed once its page has streamed in.
                            if (record != null && !pageRecords.containsKey(chapter.pptId)) {
                                pageRecords[chapter.pptId] = record
                            }
                        }
                    }
                }

                "generated" -> {
                    val result = json.optJSONObject("result")
                    val pages = result?.optJSONArray("pages")?.toString()
                    if (result != null && !pages.isNullOrEmpty()) {
                        chapter.pptId = result.optString("pptId")
                        chapter.style = result.optString("style")
                        reportLoad(chapter.pptId, true)
                        sentenceStates[chapter.pptId] = true
                        // The complete result replaces any pages streamed so far.
                        chapter.pageList.clear()
                        chapter.pageList.addAll(
                            selectGson(true).fromJson<List<PptPage>>(
                                pages,
                                object : TypeToken<List<PptPage>>() {}.type
                            )
                        )
                        if (chapter.pageList.isEmpty()) {
                            reportLoadError("generated", "page list is empty")
                        }
                        chapter.pageList.forEachIndexed { index, page ->
                            page.index = index
                            val setting = PptUtils.pendingChapterSetting
                            // Each page's sentences are split from its voiceMd, using the
                            // setting's Chinese-voice flag rather than the conversation flag used
                            // while streaming.
                            page.voiceSentences.addAll(PptSentenceCutter().splitSentences(
                                page.voiceMd,
                                setting != null && setting.isChineseVoice(),
                                setting?.getSplitLanguage() ?: "mixed"
                            ).mapIndexed { index, sentence ->
                                PptSentence().apply {
                                    text = sentence.text
                                    id = index
                                    this.index = index
                                }.also {
                                    it.pageIndex = page.index
                                    it.pageId = page.id
                                    it.isMale = sentence.isMale
                                }
                            })
                            // All sentences are final, so every page may send its last one.
                            page.sendLast = true
                        }
                        emitPages(chapter)
                        viewModelScope.launchSafely {
                            eventFlow.emit(Any())
                        }
                        // The read position may be fetched over the network.
                        viewModelScope.launchSafely {
                            if (isSpeaking) {
                                pagePlayer.stopPlayback()
                            }
                            try {
                                // A record cached for this ppt is used once instead of asking the server
                                val cached = pageRecords[chapter.pptId]
                                val record = if (cached != null) {
                                    pageRecords.remove(chapter.pptId)
                                    BaseResponse(data = cached)
                                } else if (!LoginServiceProvider.isLogin()) {
                                    null
                                } else {
                                    SessionManager.apiService.getPptReadPosition(chapter.pptId)
                                }
                                val data = record?.data
                                // The saved position is used only if its page exists; otherwise
                                // playback starts at the first page.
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
                                // A response with a failing code is tracked even though the first
                                // page was already selected.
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
                                // Any exception also falls back to the first page after it is
                                // tracked.
                                chapter.pageList.firstOrNull()?.let { updatePage(it) }
                            }
                        }
                    }
                }

                "error" -> {
                    reportLoadError("stream-error", message)
                    // The whole message is parsed as the error shown to the user.
                    selectGson(true).fromJson(message, GenerateError::class.java)?.run {
                        viewModelScope.launchSafely {
                            errorFlow.emit(this@run)
                        }
                    }
                }
            }
        }
    }.onFailure {
        LogUtil.error("onGenerate", it)
    }

    private fun emitPages(chapter: PptChapter) {
        pageIds.clear()
        pageIds.addAll(chapter.pageList.map { it.id })
        // The ids are copied so later clears of pageIds do not change the emitted list;
        // pageListFlow receives the chapter's own list.
        val ids = ArrayList(pageIds)
        viewModelScope.launchSafely {
            pageListFlow.emit(chapter.pageList)
            pageIdsFlow.emit(ids)
        }
    }

    fun onPlayerVoicePlayEnd(sentence: PptSentence) = viewModelScope.launchSafely {
        voicePlayEndFlow.emit(sentence)
        // When the welcome ends, its player is released and pagePlayer unlocked, and no progress
        // is counted for it.
        if (sentence.isWelcome) {
            // The chapter waits locked behind the welcome; it goes on once the welcome is over.
            releaseChapterPlayer(true)
            return@launchSafely
        }
        // Progress counts only when a page's last sentence ends.
        cacheSentence(sentence, false)
        val chapter = chapterStateFlow.latestValue() ?: return@launchSafely
        if (chapter.pageList.isEmpty()) return@launchSafely
        val size = chapter.pageList.size
        val page = pageFlow.latestValue() ?: return@launchSafely
        val sentenceCount = page.voiceSentences.size
        // Finishing the last sentence of the last page removes the chapter from the playlist; the
        // app view model is updated only on success.
        if (sentence.index == sentenceCount - 1 && sentence.pageIndex == size - 1) {
            isFinished = true
            val api = SessionManager.apiService
            val response = api.deletePptPlaylistBatch(DeletePptPlaylistReq(listOf(chapter.id)))
            if (response.isCodeSuc()) {
                val appViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)
                if (!isInClassState) {
                    appViewModel.fetchPptLastRead(true)
                }
                appViewModel.onPlaylistDelete(false, chapter.id)
            }
        }
    }

    fun onPptWebPageVisible() {
        if (!explainStarted) return
        viewModelScope.launch(Dispatchers.Main) {
            // Once the welcome attempts are over, each visit only unlocks pagePlayer.
            if (isSpeaking) {
                pagePlayer.setLocked(false)
                return@launch
            }
            val nextSentence = pendingSentence
            if (nextSentence == null) {
                val cnt = currentIndex
                // The welcome is requested again on each visit while the counter is below 3:
                // counts 0, 1 and 2 request it, and the fourth visit sets isSpeaking and unlocks.
                if (cnt < 3) {
                    currentIndex += 1
                    PptUtils.pendingChapterSetting?.let { config ->
                        queryWelcomeAudio(config)
                    }
                } else {
                    isSpeaking = true
                    pagePlayer.setLocked(false)
                }
                return@launch
            }
            // Only one player is created; later calls return here while it exists.
            if (chapterPlayer != null) return@launch
            chapterPlayer = SimpleAudioPlayer(AutoPlayListener(this@PptViewModel))
            PptUtils.pendingChapterSetting?.let { config ->
                chapterPlayer?.setSpeed(config.getVoiceSpeedFloat())
            }
            chapterPlayer?.playSentence(nextSentence)
            // The sentence plays on the welcome player, and playSentence also selects it and
            // switches to its page.
            playSentence(nextSentence)
        }
    }

    fun onReceiveExplainVoice(chapter: PptChapter, page: PptPage, voice: PptVoice) {
        val sentence = page.voiceSentences
            .find { it.id == voice.sentenceId }
            ?: return
        // Only the first voice for a sentence is kept; duplicates are ignored.
        if (sentence.voice != null) return
        PptUtils.loadVoiceDuration(voice)
        sentence.voice = voice
        // The player is built once and plays the explained page sentence by sentence. Later
        // calls reuse it.
        if (audioPlayer == null) {
            audioPlayer = PptChapterAudioPlayer(this, object : PptChapterAudioPlayer.PageChangeListener() {
                override fun onStateChanged(state: Int) {
                    super.onStateChanged(state)
                    onPlayerStateChanged(audioPlayer?.isPlaying == true)
                }

                override fun onSentenceStart(sentence: PptSentence) {
                    super.onSentenceStart(sentence)
                    viewModelScope.launchSafely {
                        voiceSentenceFlow.emit(sentence)
                        reportReadPosition(sentence.index)
                    }
                }

                override fun onSentenceEnd(sentence: PptSentence) {
                    super.onSentenceEnd(sentence)
                    // The end of the answer's last sentence stops the state, and for logged-in
                    // users removes the answer from the playlist.
                    if (sentence.index == page.voiceSentences.size - 1) {
                        isPendingSentence = true
                        onPlayerStateChanged(false)
                        if (!LoginServiceProvider.isLogin()) return
                        viewModelScope.launchSafely { deletePlaylistTask(this@PptViewModel) }
                    }
                }

                override fun onPageChange(pptPage: PptPage, playNext: Boolean) {
                    // An explained answer has a single page.
                }
            })
        }
        audioPlayer?.let {
            viewModelScope.launch(Dispatchers.Main) {
                val voiceSentence = voiceSentenceFlow.latestValue()
                // Playback starts only when the player is idle and either nothing is selected or
                // this is the selected sentence, so voices for later sentences wait until the
                // player reaches them.
                if (!it.isPlaying && !it.isReady && (voiceSentence == null || voiceSentence.id == sentence.id)) {
                    onPlayerStateChanged(!isGiftPlaying)
                    it.playSentence(sentence)
                }
            }
        }
    }

    fun onReceiveVoice(chapter: PptChapter, voice: PptVoice) {
        val page = chapter.pageList
            .find { it.id == voice.pageId }
            ?: return
        val sentence = page.voiceSentences
            .find { it.id == voice.sentenceId }
            ?: return
        if (sentence.voice != null) return
        PptUtils.loadVoiceDuration(voice)
        // A sentence with a speaker gets a prefix; in English a male voice reads "Male: " followed
        // by the text.
        sentence.isMale?.let { male ->
            val config = PptUtils.pendingChapterSetting
            voice.sentenceText = when (config?.voiceLanguage) {
                "en" -> if (male) "Male: " else "Female: "
                else -> if (male) "男：" else "女："
            } + voice.sentenceText
        }
        sentence.voice = voice
        viewModelScope.launch(Dispatchers.Main) {
            val target = pageFlow.latestValue()
            val voiceSentence = voiceSentenceFlow.latestValue()
            // Plays only for the shown page, and only when nothing is selected, the welcome is
            // over, or this is the selected sentence.
            if (page.id == target?.id &&
                (voiceSentence == null ||
                        voiceSentence.isWelcome && pagePlayer.currentSentence == null ||
                        !voiceSentence.isWelcome && voiceSentence.id == voice.sentenceId)
            ) {
                // A player already playing or prepared is left alone.
                if (!pagePlayer.isPlaying && !pagePlayer.isReady) {
                    pagePlayer.playSentence(sentence)
                }
            }
        }
    }

    // Members the PPT player's pieces (main/ui/activity) read.

    /** Paused by the user. */
    val isPausedState: Boolean
        get() = isPaused

    /**
     * Reads the same flag as isPausedState.
     */
    fun isPausedNow(): Boolean = isPaused

    /** The de-duplicated page titles, the keywords the page-title search lists. */
    val searchKeywords: MutableSharedFlow<List<String>>
        get() = pageIdsFlow

    /** Which praise gift the praise button shows next (0 none). */
    var praiseState = 0

    fun updatePraiseState(state: Int) {
        praiseState = state
    }

    fun setAutoNext2(autoNext: Boolean) {
        isAutoNext = autoNext
    }

    fun setPlaying(playing: Boolean) {
        // tryEmit returns at once instead of suspending, and leaves isVoiceAvailable unchanged,
        // unlike onPlayerStateChanged.
        playingFlow.tryEmit(playing)
    }

    /** Opens the chapter at its default page; start plays its first sentence once it is shown. */
    fun preparePageDefault(chapter: PptChapter, start: Boolean = false) {
        // With start true, togglePlayback in explain mode plays the page's first sentence.
        isAutoPlay = start
        // force reopens even the current chapter, and the default clean drops the pending setting.
        preparePage(chapter, force = true)
    }
}
