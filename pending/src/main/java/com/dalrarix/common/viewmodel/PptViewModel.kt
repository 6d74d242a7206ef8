package com.dalrarix.common.viewmodel

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import com.dalrarix.common.utils.PptChapterAudioPlayer
import com.dalrarix.common.utils.PptSentencePlayer
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.utils.SimpleAudioPlayer
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.network.bean.PptSentenceCutter
import com.dalrarix.network.params.ChapterResp
import com.dalrarix.network.params.ChapterStatistics
import com.dalrarix.network.params.CircleCardData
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
import com.dalrarix.network.params.PptSentence
import com.dalrarix.network.params.PptUserAnswerData
import com.dalrarix.network.response.BaseResponse
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class PptViewModel(app: Application) : AndroidViewModel(app) {
    var audioPlayer: PptSentencePlayer? = null
    var exoPlayer: ExoPlayer? = null
    var explainStarted = false
    var isAutoNext = false
    private var fromCache = false
    private var isAutoPlay = false
    var chapterLoaded = false

    // 开始加载时同时触发页面可见处理
    var isLoading = false
        set(value) {
            field = value
            // Only a change to true triggers page-visible handling. Setting false just stores the
            // value.
            if (value) {
                onPptWebPageVisible()
            }
        }
    var chapterLoading = false
    var chapterStarted = false
    var isExamMode = false
    var chapterEnded = false
    var coverBitmap: Bitmap? = null
    var currentPage: PptPage? = null
    var coverUrl: String? = null
    private var currentSentence: PptSentence? = null
    private var isBuffering = false
    var isPausedState = false
    private var playingIndex = 0
    var chapterMetaData: PptChapterMetaData? = null
    private var isRetrying = false
    var chapterPlayer: SimpleAudioPlayer? = null
    var lastSentence: PptSentence? = null
    private var pendingSentence: PptSentence? = null
    var targetSentence: PptSentence? = null
    var giftPlayer: SimpleAudioPlayer? = null
    var isWaitingAudio = false
    var fallbackPlayer: SimpleAudioPlayer? = null
    var isFinished = false
    var isChapterFinished = false

    var pptData: PptData = PptData()
    var pptId: String = ""
    private var pageRecords: MutableMap<String, PptPageRecord> = mutableMapOf()
    private val messages = CopyOnWriteArrayList<PptMessage>()
    val started = AtomicBoolean(false)
    val chapterIds: MutableList<String> = mutableListOf()
    private val _chapterIdsFlow = MutableSharedFlow<List<String>>(replay = 1)
    val chapterIdsSharedFlow: SharedFlow<List<String>> = _chapterIdsFlow

    /**
     * Created on first access. Its finish callback sets isFinished, which togglePlayback clears
     * again on restart.
     */
    val settingsLazy: PptChapterAudioPlayer by lazy {
        PptChapterAudioPlayer(this, object : PptChapterAudioPlayer.PlaybackListener {
            override fun onFinished() {
                isFinished = true
            }
        })
    }

    private val _chapterRespFlow = MutableSharedFlow<BaseResponse<ChapterResp>>(replay = 1)
    val chapterRespFlow: SharedFlow<BaseResponse<ChapterResp>> = _chapterRespFlow
    private val _pageListFlow = MutableSharedFlow<List<PptPage>>(replay = 1)
    val pageListFlow: SharedFlow<List<PptPage>> = _pageListFlow
    private val _chapterFlow = MutableSharedFlow<PptChapter>(replay = 1)
    val chapterState: SharedFlow<PptChapter> = _chapterFlow
    private val _pageFlow = MutableSharedFlow<PptPage>(replay = 1)
    val pageFlow2: SharedFlow<PptPage> = _pageFlow
    private val _sentenceFlow = MutableSharedFlow<PptSentence>(replay = 1)
    val sentenceFlow2: SharedFlow<PptSentence> = _sentenceFlow
    private val _currentSentenceFlow = MutableSharedFlow<PptSentence>(replay = 1)
    val currentSentenceSharedFlow: SharedFlow<PptSentence> = _currentSentenceFlow
    private val _answerFlow = MutableSharedFlow<BaseResponse<PptUserAnswerData>?>(replay = 1)
    val answerSharedFlow: SharedFlow<BaseResponse<PptUserAnswerData>?> = _answerFlow
    private val _commentFlow = MutableSharedFlow<BaseResponse<List<PptComment>>?>(replay = 1)
    val commentsFlow: SharedFlow<BaseResponse<List<PptComment>>?> = _commentFlow
    private val _flagFlow = MutableSharedFlow<Boolean>(replay = 1)
    val flagSharedFlow: SharedFlow<Boolean> = _flagFlow
    private val _chapterStatsFlow = MutableSharedFlow<ChapterStatistics>(replay = 1)
    val statisticsFlow: SharedFlow<ChapterStatistics> = _chapterStatsFlow
    /**
     * This flow, like _eventFlow, pageRangeState and _cardVisibleFlow, has no replay, so only
     * active collectors receive its values. The other flows replay their latest value.
     */
    private val _questionsFlow = MutableSharedFlow<BaseResponse<List<PageQuestions>>>()
    val questionsFlow2: SharedFlow<BaseResponse<List<PageQuestions>>> = _questionsFlow
    private val messageState = MutableSharedFlow<List<PptMessage>?>(replay = 1)
    val messageFlow: SharedFlow<List<PptMessage>?> = messageState
    private val _documentFlow = MutableSharedFlow<DocumentInfo>(replay = 1)
    val documentFlow2: SharedFlow<DocumentInfo> = _documentFlow
    private val _eventFlow = MutableSharedFlow<Any>()
    val eventFlow2: SharedFlow<Any> = _eventFlow
    private val _circleCardsFlow = MutableSharedFlow<List<CircleCardData>>(replay = 1)
    val circleCards: SharedFlow<List<CircleCardData>> = _circleCardsFlow
    val pageRangeState = MutableSharedFlow<Pair<Int, Int>>()
    private val _errorFlow = MutableSharedFlow<GenerateError?>(replay = 1)
    val errorSharedFlow: SharedFlow<GenerateError?> = _errorFlow
    val loadingFlags: MutableMap<String, Boolean> = mutableMapOf()
    private val _giftFlow = MutableSharedFlow<Boolean>(replay = 1)
    val giftSharedFlow: SharedFlow<Boolean> = _giftFlow
    var concurrency = 2
    val queuedSentences = ArrayList<PptSentence>()
    private val _cardVisibleFlow = MutableSharedFlow<Boolean>()
    val chapterTitle = MutableLiveData<String>()
    private val _paramsFlow = MutableSharedFlow<BaseResponse<List<LearnParams.DocumentData>>?>(replay = 1)
    val learnDocumentsFlow: SharedFlow<BaseResponse<List<LearnParams.DocumentData>>?> = _paramsFlow

    fun syncVoiceSentences(chapter: PptChapter, voiceString: String = "", isEndTag: Boolean = false) {
        //当前排版的页
        val curVoicePage = chapter.curVoicePage ?: return

        //将流式数据合并到当前页的原始 Markdown 文本中
        curVoicePage.voiceMd += voiceString

        //获取当前章节的设置
        val setting = PptUtils.pendingChapterSetting

        //将现有的 Markdown 文本重新拆解为句子列表，按位置更新或追加
        PptSentenceCutter().splitSentences(
            curVoicePage.voiceMd,
            setting?.isConversation == true,
            setting?.splitLanguage ?: "mixed"
        ).forEachIndexed { index, sentence ->
            if (index in curVoicePage.voiceSentences.indices) {
                // 位置存在：更新文本
                curVoicePage.voiceSentences[index].text = sentence.text
            } else {
                // 位置不存在：追加新的 PptSentence
                curVoicePage.voiceSentences.add(
                    PptSentence().apply {
                        // The whole voiceMd is re-split on every chunk, so sentences already
                        // stored are overwritten by position; the last one can still grow as more
                        // text streams in.
                        this.text = sentence.text
                        // id and index are read before add, so a new sentence's id equals its
                        // position. With 3 stored sentences and a split of 5, the two added get
                        // ids 3 and 4.
                        this.id = curVoicePage.voiceSentences.size
                        this.index = curVoicePage.voiceSentences.size
                        this.pageId = curVoicePage.id
                        this.pageIndex = curVoicePage.index
                        this.male = sentence.isMale
                    }
                )
            }
        }

        // 标记当前页最后一段
        if (isEndTag) {
            // The end mark is set before any of the sends below.
            curVoicePage.sendLast = true
        }

        val currentPage = currentPage
        // A stored playback record takes priority over the normal send path and ends this call
        // either way.
        val record = pageRecords[chapter.pptId]
        if (record != null) {
            // 有播放记录时从记录的位置继续，并移除该记录
            val pageToSend = chapter.pageList.getOrNull(record.pageIndex)
            // The record is removed only once its page exists in pageList. Until then, each chunk
            // returns here without sending anything.
            if (pageToSend != null) {
                sendPendingSentences(pageToSend, record.sentenceIndex)
                pageRecords.remove(chapter.pptId)
            }
            return
        }

        // Only the current page (or any page when none is current) or the page right after it
        // triggers a send. When the streamed page is the next one, the current page is passed
        // instead. Pages further ahead send nothing here.
        if (currentPage == null || currentPage.id == curVoicePage.id) {
            sendPendingSentences(curVoicePage)
        } else if (curVoicePage.index == currentPage.index + 1) {
            sendPendingSentences(currentPage)
        }
    }

    /**
     * chapterPlayer takes precedence over audioPlayer. settingsLazy is the fallback when neither
     * player is set.
     */
    fun cancelPlayback() {
        (chapterPlayer ?: audioPlayer)?.pause() ?: settingsLazy.pause()
    }

    fun stopAndReset() {
        // Only audioPlayer is paused here; chapterPlayer and settingsLazy keep their state.
        audioPlayer?.pause()
        onPlayerStateChanged(false)
    }

    fun togglePlayback() {
        val chapter = chapterState.latestValue
        val page = pageFlow2.latestValue
        val sentence = sentenceFlow2.latestValue
        val isLastSentence = chapter != null && page != null && sentence != null && !sentence.isWelcome &&
                page.index == chapter.pageList.size - 1 &&
                sentence.index == page.voiceSentences.size - 1
        // A restart from page 0 needs all of these: no chapter player, the last non-welcome
        // sentence of the last page, and settingsLazy in state 4.
        if (chapterPlayer == null && isLastSentence && settingsLazy.state() == 4) {
            // 章节音频已播完：回到第一页
            seekToPage(0, false)
            // Cleared after seeking so the finished flag set by the settingsLazy listener does not
            // outlive the restart.
            isFinished = false
        } else if (explainStarted) {
            if (!isExamMode) fromCache = false
            if (isAutoPlay) {
                // isAutoPlay is cleared only when the page has a first sentence. Otherwise it
                // stays set for the next toggle.
                pageFlow2.latestValue?.voiceSentences?.firstOrNull()?.let {
                    isAutoPlay = false
                    audioPlayer?.playSentence(it)
                }
            } else {
                audioPlayer?.play()
            }
        } else {
            // Setting true also runs onPptWebPageVisible through the setter.
            if (!isExamMode) isLoading = true
            chapterPlayer?.play() ?: settingsLazy.play()
        }
    }

    fun playGiftAudio(): Job = viewModelScope.launch {
        setAudioModeFlag(false)
        // Captured before the flag is turned off, so the finish callback restores the earlier
        // value.
        val voiceAvailable = isVoiceAvailable
        giftPlayer = SimpleAudioPlayer(object : SimpleAudioPlayer.OnSentenceFinishListener {
            override fun onSentenceFinished(index: Int) {
                setAudioModeFlag(voiceAvailable)
            }
        })
        val setting = PptUtils.pendingChapterSetting
        if (setting != null) {
            val voiceSpeedFloat = setting.voiceSpeedFloat
            giftPlayer?.setSpeed(voiceSpeedFloat)
        }
        // Other playback is paused and settingsLazy stopped before the gift audio starts, so the
        // two never overlap.
        cancelPlayback()
        settingsLazy.stop(true)
        // Nothing plays when lastSentence is null, and the audio-mode flag then stays false.
        lastSentence?.let { giftPlayer?.playSentence(it) }
    }
}
