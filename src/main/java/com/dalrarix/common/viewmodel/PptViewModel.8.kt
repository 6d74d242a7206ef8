package com.dalrarix.common.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.z_2
import androidx.media3.exoplayer.ExoPlayer
import api.ApiClient
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.utils.PptSentencePlayer
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.utils.SimpleAudioPlayer
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.network.model.DeletePptPlaylistReq
import com.dalrarix.network.params.ChapterStatistics
import com.dalrarix.network.params.DocumentInfo
import com.dalrarix.network.params.PptChapter
import com.dalrarix.network.params.PptChapterMetaData
import com.dalrarix.network.params.PptComment
import com.dalrarix.network.params.PptData
import com.dalrarix.network.params.PptPage
import com.dalrarix.network.params.PptSentence
import com.dalrarix.network.params.PptUserAnswerData
import com.dalrarix.network.params.PptVoice
import com.dalrarix.network.response.BaseResponse
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.r_2
import kotlinx.coroutines.flow.u_2
import kotlinx.coroutines.launch

class PptViewModel(application: Application) : AndroidViewModel(application) {
    var audioPlayer: PptSentencePlayer? = null
    var exoPlayer: ExoPlayer? = null
    var isBuffering = false
    var isExplaining = false
    var done: Boolean = false
    var isAutoNext: Boolean = false

    var isAutoNext2: Boolean = false

    var isChapterFinished: Boolean = false
    var lastPage: PptPage? = null
    var lastSentence: PptSentence? = null
    var isPageLoaded = false
    var isVoiceLoaded = false
    var chapterMetaData: PptChapterMetaData? = null
    var resumeSentence: PptSentence? = null
    var explainSentence: PptSentence? = null
    var firstSentence: PptSentence? = null
    var fallbackPlayer: SimpleAudioPlayer? = null
    var isPaused = false
    var autoPlay2: Boolean = false
    var isClosed = false
    var pptData = PptData()
    var pptId = ""
    val hasStarted = AtomicBoolean(false)
    val pageListFlow: r_2<List<PptPage>>
    val pageStateFlow: r_2<PptPage>
    val sentenceStateFlow: r_2<PptSentence>
    val sentenceFlow: u_2<PptSentence>
    val userAnswerFlow: r_2<BaseResponse<PptUserAnswerData>>
    val commentListFlow: r_2<BaseResponse<List<PptComment>>>
    val loadingFlow: u_2<Boolean>
    val chapterStatisticsFlow: u_2<ChapterStatistics>
    val documentFlow: u_2<DocumentInfo>
    val stateMap: Map<String, Boolean>
    var selectedIndex = 0
    val sentenceList: ArrayList<PptSentence>
    val playStateFlow: r_2<Boolean>
    val messageLiveData: z_2<String>

    fun onPlayerStateChanged(playing: Boolean) = viewModelScope.launch {
        voiceFlow.emit(playing)
    }

    /**
     * Listeners get the end event before any early return, so welcome sentences are announced but
     * never cached and never count toward finishing the chapter.
     */
    fun onPlayerVoicePlayEnd(sentence: PptSentence) = viewModelScope.launch {
        voicePlayEndFlow.emit(sentence)
        if (sentence.isWelcome) return@launch
        cacheSentence(sentence, false)
        val chapter = chapterStateFlow.latestValue() ?: return@launch
        if (chapter.pageList.isEmpty()) return@launch
        val size = chapter.pageList.size
        val page = pageFlow.latestValue() ?: return@launch
        val size1 = page.voiceSentences.size
        // True only for the last sentence of the last page. With 3 pages and 5 sentences on the
        // current page, that is index 4 on pageIndex 2.
        if (sentence.index == size1 - 1 && sentence.pageIndex == size - 1) {
            autoPlay2 = true
            val api = ApiClient.getService()
            val response = api.deletePptPlaylistBatch(DeletePptPlaylistReq(listOf(chapter.id)))
            if (response.isCodeSuc) {
                val appViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java) as AppViewModel
                // Last-read position is refreshed only outside class state, but the playlist
                // removal is always reported once the delete succeeds.
                if (!isInClassState) {
                    appViewModel.fetchPptLastRead(firstLoad = true)
                }
                appViewModel.onPlaylistDelete(false, chapter.id)
            }
        }
    }

    fun onPptWebPageVisible() {
        // Does nothing unless explaining is active.
        if (!isExplaining) return
        viewModelScope.launch(Dispatchers.Main) {
            if (isSpeaking) {
                settings.setLocked(false)
                return@launch
            }
            val nextSentence = peekNextSentence()
            if (nextSentence == null) {
                // With no next sentence, the pending chapter setting is re-applied up to three
                // times (currentIndex 0, 1, 2). After that it stops retrying, marks speaking and
                // unlocks the settings.
                val cnt = currentIndex
                if (cnt < 3) {
                    currentIndex += 1
                    PptUtils.pendingChapterSetting?.let { config ->
                        startChapterSetting(config)
                    }
                } else {
                    isSpeaking = true
                    settings.setLocked(false)
                }
                return@launch
            }
            // Only one web page player is created; later calls return here while it exists.
            if (webPagePlayer != null) return@launch
            webPagePlayer = SimpleAudioPlayer(AutoPlayListener(this@PptViewModel))
            PptUtils.pendingChapterSetting?.let { config ->
                val voiceSpeedFloat = config.voiceSpeedFloat
                webPagePlayer?.setSpeed(voiceSpeedFloat)
            }
            webPagePlayer?.play(sentence = nextSentence)
            playSentence(nextSentence)
        }
    }

    fun onReceiveExplainVoice(chapter: PptChapter, page: PptPage, voice: PptVoice) {
        val sentence = page.voiceSentences
            .find { it.id == voice.sentenceId }
            ?: return
        // A sentence takes its first voice only, so repeated deliveries are ignored.
        if (sentence.voice != null) return
        PptUtils.loadVoiceDuration(voice)
        sentence.voice = voice
        // The player is built once, with the sentence list of the page that first delivered a
        // voice. Later calls reuse it.
        if (audioPlayer == null) {
            audioPlayer = PptSentencePlayer(page.voiceSentences, listener = (object :
                SimpleAudioPlayer.PlayerListener() {
                override fun onStateChanged(state: Int) {
                    super.onStateChanged(state)
                    onPlayerStateChanged(audioPlayer?.isPlaying() == true)
                }

                override fun onSentenceStart(sentence: PptSentence) {
                    super.onSentenceStart(sentence)
                    applySentence(sentence)
                }

                override fun onSentenceEnd(sentence: PptSentence) {
                    super.onSentenceEnd(sentence)
                    // Reaching the page's last sentence marks a pending sentence and reports
                    // stopped. Playlist deletion runs only for logged-in users.
                    if (sentence.index == page.voiceSentences.size - 1) {
                        isPendingSentence = true
                        onPlayerStateChanged(false)
                        if (!LoginServiceProvider.isLogin()) return
                        viewModelScope.launch { deletePlaylistTask(this@PptViewModel) }
                    }
                }
            }))
        }
        audioPlayer?.let {
            viewModelScope.launch(Dispatchers.Main) {
                val sentence2 = currentSentenceFlow.latestValue()
                // Starts only when the player is neither playing nor prepared, and either no
                // sentence is current or this voice belongs to it.
                if (!it.isPlaying() && !it.isReady() && (sentence2 == null || sentence2.id == sentence.id)) {
                    onPlayerStateChanged(!isGiftPlaying)
                    it.play(sentence, isGift = isGiftPlaying)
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
        // This return also keeps the speaker label from being prefixed twice.
        if (sentence.voice != null) return
        PptUtils.loadVoiceDuration(voice)
        sentence.isMale?.let { male ->
            val config = PptUtils.pendingChapterSetting
            // "en" gives English labels. Any other language, or no pending setting, gives Chinese
            // labels.
            voice.sentenceText = when (config?.voiceLanguage) {
                "en" -> if (male) "Male: " else "Female: "
                else -> if (male) "男：" else "女："
            } + voice.sentenceText
        }
        sentence.voice = voice
        viewModelScope.launch(Dispatchers.Main) {
            val target = pageFlow.latestValue()
            val sentence2 = currentSentenceFlow.latestValue()
            // Plays only for the page on screen, and only when nothing is current, a welcome
            // sentence is current with nothing queued, or this voice is the one awaited.
            if (page.id == target?.id &&
                (sentence2 == null ||
                        sentence2.isWelcome && settings.getCurrentSentence() == null ||
                        !sentence2.isWelcome && sentence2.id == voice.sentenceId)
            ) {
                // Never interrupts audio that is playing or already prepared.
                if (!settings.isPlaying() && !settings.isReady()) {
                    settings.play(sentence, isGift = settings.isIdle() && settings.isSkipLoad())
                }
            }
        }
    }
}
