package com.dalrarix.common.viewmodel

import androidx.lifecycle.a
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.z
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.PptSentencePlayer
import com.dalrarix.common.utils.SimpleAudioPlayer
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.network.base.StreamApi
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.ChapterResp
import com.dalrarix.network.params.ChapterStatistics
import com.dalrarix.network.params.CircleCardData
import com.dalrarix.network.params.GenerateError
import com.dalrarix.network.params.PptChapter
import com.dalrarix.network.params.PptData
import com.dalrarix.network.params.PptMessage
import com.dalrarix.network.params.PptPage
import com.dalrarix.network.params.PptSentence
import com.dalrarix.network.params.PptUserAnswerData
import com.dalrarix.network.response.BaseResponse
import coroutine.launchSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import app.session.SessionManager
import java.util.concurrent.CopyOnWriteArrayList

class PptViewModel : a() {

    var audioPlayer: PptSentencePlayer? = null

    /**
     * 是否调用过讲解
     */
    var explainEntered = false

    var fromCache = false

    var autoPlay = false

    var started = false

    /**
     * 首个章节是否为提问章节
     */
    var isBuffering = false

    var prepared = false

    var paused = false

    var completed = false

    var currentPage: PptPage? = null

    var released = false

    var currentIndex = 0

    var muted = false

    var sentencePlayer: SimpleAudioPlayer? = null

    var currentSentence: PptSentence? = null

    var lastSentence: PptSentence? = null

    var voicePlayer: SimpleAudioPlayer? = null

    var pptData = PptData()

    var currentText = ""

    val messages = CopyOnWriteArrayList<PptMessage>()

    /**
     * 章节id列表
     */
    val chapterIds: MutableList<String> = mutableListOf()

    val chapterIdsFlow = MutableSharedFlow<List<String>>(replay = 1)

    val _chapterRespFlow: MutableSharedFlow<BaseResponse<ChapterResp>>

    val chapterRespFlow: SharedFlow<BaseResponse<ChapterResp>>

    val pageListFlow: SharedFlow<List<PptPage>>

    val _chapterFlow: MutableSharedFlow<PptChapter>

    val chapterFlow: SharedFlow<PptChapter>

    val _answerFlow: MutableSharedFlow<BaseResponse<PptUserAnswerData>>

    val answerFlow: SharedFlow<BaseResponse<PptUserAnswerData>>

    val statisticsFlow: SharedFlow<ChapterStatistics>

    val _eventFlow: MutableSharedFlow<Any>

    val eventFlow: SharedFlow<Any>

    /**
     * 圈选的图片
     */
    val circleCardsFlow: SharedFlow<List<CircleCardData>>

    val errorFlow: SharedFlow<GenerateError>

    val playingFlow: SharedFlow<Boolean>

    val statusFlow: MutableSharedFlow<Boolean>

    val textLiveData: z<String>

    /**
     * 查询章节评论（第1页，每页10条）
     */
    fun queryChapterComment(chapterId: String): Job {
        return viewModelScope.launchSafely {
            _chapterCommentFlow.emit(SessionManager.apiService.getChapterComments(chapterId, 1, 10))
        }
    }

    /**
     * 停止讲解
     */
    fun stopExplain() {
        audioPlayer?.stopPlayback()
        autoPlay = true
        fromCache = true
        // Listeners are told playback stopped even if no player exists.
        onPlayerStateChanged(false)
    }

    fun queryChapterExamRank(chapterId: String): Job {
        return viewModelScope.launchSafely {
            _answerFlow.emit(SessionManager.apiService.getExamRank(chapterId))
        }
    }

    /**
     * 上报当前章节相关事件，没有当前章节时返回null
     */
    fun trackChapterAction(name: String, action: String): Unit? {
        // Without a current chapter no event is sent.
        return chapterFlow.latestValue()?.let { chapter ->
            EventTracker.track(
                name,
                mapOf("action" to action, "docId" to pptData.docId, "chapterId" to chapter.id, "pptId" to chapter.pptId)
            )
        }
    }

    suspend fun queryChapterSync(
        lang: String?,
        dir: String?,
        page: Int,
    ): BaseResponse<ChapterResp> {
        val chapterResp = SessionManager.apiService.getChapterByDoc(lang, dir, page)

        //添加chapterIndex字段
        chapterResp.data?.chapters?.forEachIndexed { index, pptChapter ->
            pptChapter.index = index
        }

        //自定义的最近章节加到章节列表末尾
        val recentChapter = chapterResp.data?.recentChapter
        if (recentChapter?.custom == true) {
            // Appending at index size keeps each chapter's index equal to its list position. With
            // 3 chapters, the recent chapter gets index 3.
            val index = chapterResp.data?.chapters?.size ?: 0
            recentChapter.index = index
            chapterResp.data?.chapters?.add(recentChapter)
        }

        //首个章节sourceType为2时标记为提问模式
        val isFreeQuestion = chapterResp.data?.chapters?.getOrNull(0)?.sourceType == 2
        isBuffering = isFreeQuestion
        pptData.question = isFreeQuestion
        // Collectors get the response, already indexed and extended, before the caller does.
        _chapterRespFlow.emit(chapterResp)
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
            val pptId = chapterFlow.latestValue()?.pptId
            // A missing or blank pptId skips the request.
            if (pptId.isNullOrBlank()) {
                return@launchSafely
            }
            val resp = SessionManager.apiService.getPptCircle(pptId)
            if (resp.isSuc()) {
                // A failed or empty result leaves the flow as it is, so cards emitted earlier are
                // still the latest value.
                if (!resp.data.isNullOrEmpty()) {
                    _circleCardsFlow.emit(resp.data!!)
                }
            }
        }
    }

    /**
     * 记录PPT加载
     */
    fun reportLoad(pptId: String?, isCache: Boolean) {
        EventTracker.track(
            "PPT-load",
            mapOf("docId" to pptData.docId, "pptId" to pptId, "isCache" to isCache)
        )
    }

    fun querySessionExplain(fromCache: Boolean) {
        explainEntered = true
        this.fromCache = fromCache
        // With no chapter yet, a blank chapter is used right away, but it is emitted from a
        // coroutine, so chapterFlow may still lack it when the steps below run.
        val chapter = _chapterFlow.latestValue() ?: PptChapter().apply {
            viewModelScope.launchSafely {
                _chapterFlow.emit(this@apply)
            }
        }
        //切换章节时停止当前口播
        if (chapter.id != pptData.resultId) {
            autoPlay = false
            chapter.clear()
            viewModelScope.launchSafely(Dispatchers.Main) {
                audioPlayer?.stopPlayback()
            }
        }

        // A null streamApi means no explain stream is open for this chapter yet. Setting id to
        // resultId first makes the next call with the same resultId take the play/pause branch
        // instead of reconnecting.
        if (chapter.streamApi == null) {
            chapter.id = pptData.resultId
            EventTracker.track(
                "SearchDetail-clickListenQA",
                mapOf("resultId" to pptData.resultId)
            )

            chapter.streamApi =
                StreamApi("/api/session/${pptData.sessionId}/result/${pptData.resultId}/explain")
                    .setParams(mapOf("lang" to AppPreferences.lang))
                    .setOnDataReceive { data, api ->
                        fetchChapterText(chapter, data, api)
                    }
                    .setOnReconnect(ResetPagesCallback(chapter))
                    .connect()
        } else {
            // Without a player there is nothing to toggle, so the call does nothing.
            val player = audioPlayer ?: return
            viewModelScope.launchSafely(Dispatchers.Main) {
                // Exam mode always restarts from the first sentence of the first page. Empty page
                // or sentence lists leave playback stopped, but the state is still reported as
                // playing.
                if (isExamMode) {
                    onPlayerStateChanged(true)
                    setIsPendingSentence(false)
                    chapter.pageList.getOrNull(0)
                        ?.voiceSentences?.getOrNull(0)
                        ?.let { player.playSentence(it) }
                } else {
                    // The state is reported as the opposite of the current one before toggling: a
                    // playing player reports false and is then paused.
                    onPlayerStateChanged(!player.isPlaying())
                    if (player.isPlaying()) {
                        player.pause()
                    } else {
                        setIsSpeaking(false)
                        player.play()
                    }
                }
            }
        }
    }

}
