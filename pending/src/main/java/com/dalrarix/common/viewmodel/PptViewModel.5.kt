package com.dalrarix.common.viewmodel

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.PptSentencePlayer
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.utils.SimpleAudioPlayer
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.network.base.PptAction
import com.dalrarix.network.base.StreamApi
import com.dalrarix.network.params.ChapterResp
import com.dalrarix.network.params.ChapterSetting
import com.dalrarix.network.params.ChapterStatistics
import com.dalrarix.network.params.CircleCardData
import com.dalrarix.network.params.GenerateError
import com.dalrarix.network.params.PptChapter
import com.dalrarix.network.params.PptComment
import com.dalrarix.network.params.PptData
import com.dalrarix.network.params.PptMessage
import com.dalrarix.network.params.PptPage
import com.dalrarix.network.params.PptPageRecord
import com.dalrarix.network.params.PptSentence
import com.dalrarix.network.response.BaseResponse
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class PptViewModel(application: Application) : AndroidViewModel(application) {

    var audioPlayer: PptSentencePlayer? = null
    var isFinished = false
    var isReady = false
    var chapterLoaded = false
    var isExplaining = false
    var done = false
    var explainStarted = false
    var isExamMode = false
    var pageBitmap: Bitmap? = null
    var currentPage: PptPage? = null
    var currentSentence: PptSentence? = null
    var isPaused = false
    var retryCount = 0
    var chapterPlayer: SimpleAudioPlayer? = null
    var playingSentence: PptSentence? = null
    var explainPlayer: SimpleAudioPlayer? = null
    var isGuideShown = false
    var fallbackPlayer: SimpleAudioPlayer? = null

    var pptData = PptData()
    var pptId = ""
    var pageRecords: MutableMap<String, PptPageRecord> = LinkedHashMap()
    val messages = CopyOnWriteArrayList<PptMessage>()
    val started = AtomicBoolean(false)
    val questionsFlow = MutableSharedFlow<List<String>>(replay = 1)
    val chapterRespFlow: MutableSharedFlow<BaseResponse<ChapterResp>>
    val chapterRespFlow2: SharedFlow<BaseResponse<ChapterResp>>
    val chapterState: SharedFlow<PptChapter>
    val pageFlow: MutableSharedFlow<PptPage>
    val sentenceFlowInternal: MutableSharedFlow<PptSentence>
    val sentenceFlow: SharedFlow<PptSentence>
    val commentsFlow: SharedFlow<BaseResponse<List<PptComment>>>
    val statisticsFlow: SharedFlow<ChapterStatistics>
    val circleCardsFlow: MutableSharedFlow<List<CircleCardData>>
    val circleCards: SharedFlow<List<CircleCardData>>
    val errorFlow: MutableSharedFlow<GenerateError>
    val errorSharedFlow: SharedFlow<GenerateError>
    val pageFlags: Map<String, Boolean>
    val textLiveData: MutableLiveData<String>

    // Returns the last four digits of a masked name such as "用户123****4567".
    fun getUserSuffix(name: String): String? {
        val regex = Regex("用户\\d{3}\\*{4}(\\d{4})")
        val value = regex.find(name)
        return value?.groupValues?.get(1)
    }

    fun selectChapter(chapter: PptChapter, clean: Boolean, force: Boolean) {
        // The timer starts only on the first chapter selection in this view model's life; the flag
        // never goes back to false, so later selections never restart it.
        if (started.compareAndSet(false, true)) {
            startDurationTimer()
            updateDuration()
        }
        val oldChapter = chapterState.latestValue()
        // Reselecting the current chapter does nothing unless force is set.
        if (!force && chapter == oldChapter) return
        // The previous chapter is always cleared; a custom one is also dropped from the chapter
        // list of the latest response.
        oldChapter?.run {
            clear()
            if (!oldChapter.custom) {
                return@run
            }
            chapterRespFlow2.latestValue()?.data?.chapters?.remove(this)
        }
        // The chosen chapter id is saved as the last chapter before any playback state is reset.
        pptData.lastChapterId = chapter.id
        val json = selectGson(true).toJson(pptData)
        AppPreferences.setLastPptData(json)

        setAudioModeDefault()
        getSettingsLazy().pause2()
        getSettingsLazy().stopPlayback()
        getSettingsLazy().setCurrentSentence(null)
        getSettingsLazy().setSkipLoad(false)
        setLoading(false)

        done = false
        pptId = chapter.id
        // Replay caches are reset so new collectors do not get the previous chapter's sentence,
        // page or circle cards.
        sentenceFlowInternal.resetReplayCache()
        pageFlow.resetReplayCache()
        circleCardsFlow.resetReplayCache()
        currentPage = null
        viewModelScope.launch {
            mutableChapterState.emit(chapter)
            pagesFlow.emit(chapter.pageList)
        }

        // Clearing the pending setting before generate runs makes generate load the chapter's
        // stored setting.
        if (clean) {
            PptUtils.pendingChapterSetting = null
        }
        generate(chapter)
        loadChapter(chapter.id)

        queryChapterComment(chapter.id)

        queryChapterExamRank(chapter.id)
    }

    fun seekVoice(position: Long) {
        // Seeking goes to the chapter player first, then the sentence player, then the settings
        // player.
        chapterPlayer?.let {
            it.seekTo2(position)
        } ?: audioPlayer?.let {
            it.seekTo2(position)
        } ?: run {
            getSettingsLazy().seekTo2(position)
        }
    }

    fun selectExplainPage(chapter: PptChapter, page: PptPage, sentenceIndex: Int) {
        page.voiceSentences.forEachIndexed { index, sentence ->
            // The last sentence of a page is only sent when the page allows it.
            if (!sentence.hasSent && (index != page.voiceSentences.size - 1 || page.sendLast)) {
                sentence.hasSent = true
                speakSentence(chapter, page, sentence)
            }
        }

        // Nothing is emitted or played when the page is already current.
        if (pageFlow.latestValue() != page) {
            viewModelScope.launch(Dispatchers.Main) {
                pageFlow.emit(page)

                // An out-of-range sentenceIndex shows the page but plays nothing.
                val sentence = page.voiceSentences.getOrNull(sentenceIndex)
                if (sentence != null) {
                    applySentence(sentence)

                    getVoiceQueue()?.playSentence(sentence)
                }
            }
        }
    }

    /**
     * type 1 gives flowers, 2 a like, and any other value a clap.
     */
    fun getClapMessage(type: Int, isEn: Boolean): String {
        var userName = if (isEn) "new student" else "新同学"

        if (UserServiceProvider.isLogin) {
            // A logged-in user with no name keeps the default name.
            userName = UserServiceProvider.userInfo?.userName ?: userName
            if (isMaskedUserName(userName)) {
                // isMaskedUserName matched the whole name, so the suffix is found here.
                val suffix = getUserSuffix(userName)
                if (isEn) {
                    userName = "user name ending with $suffix"
                } else {
                    userName = "尾号${suffix}的用户"
                }
            }
        }

        if (isEn) {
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
        // Returns false when there is no explain player.
        return explainPlayer?.isPlaying() ?: false
    }

    fun getWelcomeMessage(isVip: Boolean, isEn: Boolean): String {
        var userName = if (isEn) "new student" else "新同学"

        if (UserServiceProvider.isLogin) {
            userName = UserServiceProvider.userInfo?.userName ?: userName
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
                // English messages return here; only Chinese text reaches the shared ending.
                if (isEn) {
                    if (isVip) {
                        return "Welcome $userName aboard! Your learning journey starts now"
                    }
                    return "Welcome $userName back to our class, oh, you are really study hard"
                }
            }
        } else {
            if (isEn) {
                if (isVip) {
                    return "Welcome aboard! Your learning journey starts now"
                }
                // A guest who is not VIP is greeted as "new student".
                return "Good to see you again, $userName!"
            }
        }

        val content = if (isVip) "进入" else "回到"
        return "欢迎${userName}${content}课堂"
    }

    fun selectExplainSentence(sentence: PptSentence) {
        // The play action is sent even when the sentence is already current; only the local emit
        // and load are skipped.
        chapterState.latestValue()?.pptWSC?.sendMessage(
            PptAction.Play,
            sentence.pageId,
            sentence.pageIndex,
            sentenceId = sentence.id
        )
        if (sentenceFlowInternal.latestValue() == sentence) return
        viewModelScope.launch {
            sentenceFlowInternal.emit(sentence)
            loadSentence(sentence.index)
        }
    }

    fun generate(chapter: PptChapter): Job = viewModelScope.launch {
        // Messages from the previous generation are dropped before streaming starts.
        messages.clear()

        val setting: ChapterSetting = if (PptUtils.pendingChapterSetting != null) {
            // The fallback covers the pending setting turning null between the check and this
            // read.
            PptUtils.pendingChapterSetting ?: PptUtils.chapterSetting
        } else {
            loadChapterSettingStatic(chapter.id)
        }
        setVoiceSpeed(setting.voiceSpeedFloat)
        getSettingsLazy().setLocked(true)

        // Voice is switched on, and the setting applied, only when voice was off.
        if (!isVoiceEnabled()) {
            setIsVoiceEnabled(true)
            startChapterSetting(setting)
        }

        chapter.streamApi = StreamApi("/api/ppt/generate")
            .setParams(setting.genParams().apply {
                put("chapterId", chapter.id)
                // 2 is sent for horizontal documents, 1 for all others.
                put("generateType", if (chapter.horizontalDocument) 2 else 1)
            })
            .setOnDataReceive(ChapterDataCallback(this@PptViewModel, chapter))
            .setOnReconnect(ClearPagesCallback(chapter))
            .connect()
    }

    // Matches the masked form "用户" + 3 digits + "****" + 4 digits.
    fun isMaskedUserName(name: String): Boolean {
        // matches needs the whole name to fit, unlike the substring search in getUserSuffix.
        val regex = Regex("用户\\d{3}\\*{4}\\d{4}")
        return name.matches(regex)
    }

}
