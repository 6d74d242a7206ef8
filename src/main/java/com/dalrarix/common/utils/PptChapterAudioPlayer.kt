/*
 * Plays a chapter's narration sentence by sentence and page by page on top of SimpleAudioPlayer,
 * reading the chapter and the shown page from PptViewModel. Each finished or failed sentence leads
 * to playNextSentence, which either plays the next sentence of the same page or hands the next
 * page to PageChangeListener.onPageChange. rewind and seekTo take a relative distance in
 * milliseconds. They walk backward or forward across sentence and page boundaries, subtracting
 * each voice duration until the remainder fits inside one sentence, then start that sentence at
 * the remaining offset.
 */
package com.dalrarix.common.utils

import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.PptPage
import toast.ToastUtils

class PptChapterAudioPlayer(
    private val viewModel: PptViewModel,
    private val listener: PageChangeListener
) : SimpleAudioPlayer(listener) {

    /**
     * Within a page, a sentence's index is used as its position in voiceSentences. At the end of a
     * page nothing is played here: onPageChange gets the next page with playNext left true, so the
     * listener starts it. After the last sentence of the last page nothing happens.
     */
    fun playNextSentence() {
        val sentence = currentSentence ?: return
        val chapter = viewModel.chapterStateFlow.latestValue ?: return
        val currentPage = chapter.pageList.getOrNull(sentence.pageIndex) ?: return
        if (sentence.index + 1 < currentPage.voiceSentences.size) {
            playSentence(currentPage.voiceSentences[sentence.index + 1])
        } else if (sentence.pageIndex + 1 < chapter.pageList.size) {
            listener.onPageChange(chapter.pageList[sentence.pageIndex + 1])
        }
    }

    /**
     * Moves back by ms. Example: 3000 ms played and ms 5000 give offsetMs 2000; a 4000 ms previous
     * sentence brings it to -2000, so that sentence starts at 2000. If ms is at most playedMs, the
     * loop is skipped and the current sentence restarts at playedMs - ms.
     */
    override fun rewind(ms: Long) {
        stopPlayback()
        val playedMs = player.currentPosition
        val chapter = viewModel.chapterStateFlow.latestValue ?: return
        val currentPage = viewModel.pageFlow.latestValue ?: return
        val sentence = currentSentence ?: return
        var page = currentPage
        var targetSentence = sentence
        var offsetMs = ms - playedMs
        while (offsetMs > 0) {
            if(page.voiceSentences.isNotEmpty() &&  targetSentence.index - 1 in page.voiceSentences.indices) {
                targetSentence = page.voiceSentences[targetSentence.index - 1]
                val voice = targetSentence.voice ?: break
                offsetMs -= voice.durationLong
            } else if(page.index - 1 in chapter.pageList.indices) {
                page = chapter.pageList[page.index - 1]
                if (page.voiceSentences.isEmpty()){
                    listener.onPageChange(page)
                    return
                }
                targetSentence = page.voiceSentences.last()
                val voice = targetSentence.voice ?: break
                offsetMs -= voice.durationLong
            } else break
        }
        // A page reached by the walk is reported with playNext false because this method starts
        // the sentence itself.
        if (page != currentPage) {
            listener.onPageChange(page, false)
        }
        // If the walk stopped at the chapter start with offsetMs still positive, the offset passed
        // is negative and playSentence starts from 0.
        playSentence(targetSentence, -offsetMs)
    }

    /**
     * Moves forward by ms from the current position, whereas the base class treats ms as an
     * absolute position. Example: a 6000 ms sentence at 5000 ms with ms 2500 gives offsetMs 1500;
     * a 4000 ms next sentence brings it to -2500, so that sentence starts at 4000 - 2500 = 1500.
     */
    override fun seekTo(ms: Long) {
        stopPlayback()
        val playedMs = player.currentPosition
        val chapter = viewModel.chapterStateFlow.latestValue ?: return
        val currentPage = viewModel.pageFlow.latestValue ?: return
        val sentence = currentSentence ?: return
        val voice = sentence.voice ?: return
        var page = currentPage
        var targetSentence = sentence
        var offsetMs = playedMs + ms - voice.durationLong
        // A zero or negative remainder means the target lies inside the current sentence.
        if (offsetMs <= 0) {
            playSentence(sentence, playedMs + ms)
            return
        }
        while (offsetMs > 0) {
            if(targetSentence.index + 1 in page.voiceSentences.indices) {
                targetSentence = page.voiceSentences[targetSentence.index + 1]
                val nextVoice = targetSentence.voice ?: break
                offsetMs -= nextVoice.durationLong
            } else if(page.index + 1 in chapter.pageList.indices) {
                page = chapter.pageList[page.index + 1]
                if (page.voiceSentences.isEmpty()){
                    listener.onPageChange(page)
                    return
                }
                targetSentence = page.voiceSentences.first()
                val nextVoice = targetSentence.voice ?: break
                offsetMs -= nextVoice.durationLong
            } else break
        }
        if (page != currentPage) {
            listener.onPageChange(page, false)
        }
        val targetVoice = targetSentence.voice
        // A target without a voice is only made current and reported, since playSentence returns
        // before loading when voice is null.
        if (targetVoice == null) {
            playSentence(targetSentence)
            return
        }
        playSentence(targetSentence, targetVoice.durationLong + offsetMs)
    }

    /**
     * The listener hears onSentenceEnd before playback moves on.
     */
    override fun onSentenceEnded() {
        super.onSentenceEnded()
        playNextSentence()
    }

    /**
     * Reached from playSentence for an empty audio string or a non-empty errorMsg. The tracked
     * reason is errorMsg, or "no audio data" when it is empty, and a run of failing sentences is
     * skipped one after another with a toast each.
     */
    override fun onPlayError() {
        super.onPlayError()
        // 限流，播放下一句
        currentSentence?.run {
            ToastUtils.show("已限流")
            EventTracker.track("AudioPlayLimit", mapOf(
                "reason" to (if (voice?.errorMsg.isNullOrEmpty()) "no audio data" else voice?.errorMsg)
            ))
        }
        playNextSentence()
    }

    /**
     * The base onPageChange throws, so a listener whose onPageChange is reached must override it;
     * playNext false tells it this player has already picked the sentence to play.
     */
    open class PageChangeListener : PlayerListener() {
        open fun onPageChange(pptPage: PptPage, playNext: Boolean = true) {
            throw NullPointerException()
        }
    }
}
