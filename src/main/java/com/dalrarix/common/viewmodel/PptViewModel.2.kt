package com.dalrarix.common.viewmodel

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.PptSentencePlayer
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.utils.SimpleAudioPlayer
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.network.base.PptAction
import com.dalrarix.network.base.PptWebSocket
import com.dalrarix.network.params.ChapterSetting
import com.dalrarix.network.params.DocumentInfo
import com.dalrarix.network.params.GenerateError
import com.dalrarix.network.params.PageQuestions
import com.dalrarix.network.params.PptChapter
import com.dalrarix.network.params.PptData
import com.dalrarix.network.params.PptMessage
import com.dalrarix.network.params.PptPage
import com.dalrarix.network.params.PptSentence
import com.dalrarix.network.params.PptVoice
import com.dalrarix.network.params.PptVoiceReq
import com.dalrarix.network.response.BaseResponse
import app.session.SessionManager

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class PptViewModel(application: Application) : AndroidViewModel(application) {
    var sentencePlayer: PptSentencePlayer? = null
    var isAutoNext = false
    var isPageLoaded = false
    var isFirstLoad = false
    var isfinish = false
    var isAutoPlay = false
    var shareBitmap: Bitmap? = null
    var currentPage: PptPage? = null
    var shareImagePath: String? = null
    var pageIndex = 0
    var overlayPlayer: SimpleAudioPlayer? = null
    var lastSentence: PptSentence? = null
    var currentSentence: PptSentence? = null
    var audioPlayer: SimpleAudioPlayer? = null
    var hasReported = false
    var isSeeking = false
    var pptData = PptData()
    var pptId = ""
    val messages = CopyOnWriteArrayList<PptMessage>()
    val isLooping = AtomicBoolean(false)
    val pageIdsList: MutableList<String> = ArrayList()
    val pageIdsFlow: SharedFlow<List<String>> = _pageIdsFlow
    val pageListFlow: SharedFlow<List<PptPage>>
    val _currentPageFlow: MutableSharedFlow<PptPage>
    val currentPageFlow: SharedFlow<PptPage>
    val sentenceFlow: SharedFlow<PptSentence>
    val loadingFlow: SharedFlow<Boolean>
    val pageQuestionsFlow: SharedFlow<BaseResponse<List<PageQuestions>>>
    val documentInfoFlow: SharedFlow<DocumentInfo>
    val eventFlow: SharedFlow<Any>
    val generateErrorFlow: MutableSharedFlow<GenerateError>
    val chapterLoadStates: Map<String, Boolean>
    val sentenceList: ArrayList<PptSentence>

    fun playPauseAudio(): Job = viewModelScope.launch {
        // Manual playback must not stay muted
        setAudioMode(false)

        audioPlayer = SimpleAudioPlayer(ContinueAfterSentenceListener(this@PptViewModel))
        // Without a pending setting, the new player keeps its default speed.
        PptUtils.pendingChapterSetting?.let {
            val voiceSpeedFloat = it.voiceSpeedFloat
            audioPlayer?.setSpeed(voiceSpeedFloat)
        }

        cancelPlayback()
        currentSentence?.let {
            audioPlayer?.playSentence(it)
        }
    }

    fun queryChapter(chapterId: String): Job = viewModelScope.launch {
        loadChapter(chapterId)
    }

    fun queryChapterStatistics(): Job = viewModelScope.launch {
        val id = chapterFlow.latestValue()?.id
        // With no current chapter or an empty id, no request is made.
        if (id.isNullOrEmpty()) return@launch
        val response = SessionManager.apiService.getChapterStatistics(id)
        // response.data is asserted non-null whenever the call reports success.
        if (response.isSuc()) {
            _chapterStatisticsFlow.emit(response.data!!)
        }
    }

    fun queryDocInfo(docId: String): Job = viewModelScope.launch {
        loadDocument(docId)
    }

    fun querySentenceVoice(chapter: PptChapter, page: PptPage, sentence: PptSentence) {
        // Empty text sends nothing and creates no socket.
        if (sentence.text.isEmpty()) return
        // The socket is built once per chapter and then reused, so its listener and voice callback
        // keep the page passed on that first call.
        if (chapter.pptWSC == null) {
            chapter.pptWSC = PptWebSocket("", "-system", PageSocketListener(page, this, chapter)) { voice: PptVoice ->
                onPageVoiceReceived(chapter, page, voice)
            }
        }
        chapter.pptWSC?.send(
            PptAction.Normal,
            page.id,
            page.index,
            sentence.text,
            sentence.id,
            setting = ChapterSetting().apply { ttsTimbre = "uk_woman16" }
        )
    }

    fun setPlaySpeed(speed: Float) {
        chapterPlayer.setSpeed(speed)
    }

    fun queryGiftAudio(type: Int): Job = viewModelScope.launch {
        val response = SessionManager.apiService.textToSpeech(PptVoiceReq().apply {
            action = PptAction.Normal.value
            // Only the language "en" selects English text. A missing setting or any other language
            // selects the other text.
            text = getVoiceText(type, PptUtils.pendingChapterSetting?.voiceLanguage == "en")
            tts_args = PptUtils.pendingChapterSetting?.genTtsArgs()
        })
        val data = response.data
        // A failed request or one without voice data is dropped without any playback or error.
        if (response.isSuc() && data != null) {
            playGiftSentence(PptSentence().apply { voice = data })
        }
    }

    fun setPlayVolume(volume: Float) {
        // Volume goes to the overlay player while one exists, otherwise to chapterPlayer.
        overlayPlayer?.setVolume(volume) ?: chapterPlayer.setVolume(volume)
    }

    fun queryPageQuestions(pageId: String, pageNumber: Int, pageSize: Int): Job = viewModelScope.launch {
        _pageQuestionsFlow.emit(SessionManager.apiService.getPptQuestions(pageId, pageNumber, pageSize))
    }

    fun startDurationTimer() {
        // Each call starts its own loop that only ends when viewModelScope is cancelled, and every
        // running loop adds to the counters.
        viewModelScope.launch {
            while (true) {
                delay(1000L)
                if (isVoiceAvailable()) {
                    // Only seconds in which voice is available are counted, so paused time adds
                    // nothing.
                    AppPreferences.totalDuration += 1
                    AppPreferences.pendingDuration += 1
                    // Report at most once a day after 180 seconds of listening
                    if (AppPreferences.pendingDuration > 180) {
                        // The day key is formatted in the device's local time zone, so "once a
                        // day" resets at local midnight.
                        val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
                        val lastCallDate = MmkvStore.get("key_last_call_date", "") as? String ?: ""
                        if (lastCallDate != today) {
                            val json = Gson().toJson(mapOf("docId" to pptData.docId))
                            trackEvent("form", MmkvStore.get("oaid", "") as String, json)
                            MmkvStore.put("key_last_call_date", today)
                            // pendingDuration is reset only when a report is actually sent. If one
                            // was already sent today, it keeps growing past 180 and the date check
                            // repeats every second.
                            AppPreferences.pendingDuration = 0
                        }
                    }
                }
            }
        }
    }

    fun queryPauseAudio(): Job = viewModelScope.launch {
        val response = SessionManager.apiService.textToSpeech(PptVoiceReq().apply {
            action = PptAction.Normal.value
            text = if (PptUtils.pendingChapterSetting?.voiceLanguage == "en") {
                "OK, let's continue with our lesson."
            } else {
                "\u597d,\u6211\u4eec\u63a5\u7740\u8bb2\u3002"
            }
            tts_args = PptUtils.pendingChapterSetting?.genTtsArgs()
        })
        val data = response.data
        if (response.isSuc() && data != null) {
            playResumeSentence(PptSentence().apply { voice = data })
        }
    }

    /**
     * overlayPlayer takes precedence over sentencePlayer. chapterPlayer is stopped only when
     * neither of them is set.
     */
    fun stopAudio() {
        (overlayPlayer ?: sentencePlayer)?.stop() ?: chapterPlayer.stop()
    }
}
