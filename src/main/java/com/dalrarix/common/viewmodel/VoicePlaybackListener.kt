/*
 * Bridges chapter audio player events to PptViewModel, so that state changes, sentence starts and
 * ends, and page turns update view model state.
 */
package com.dalrarix.common.viewmodel

import com.dalrarix.common.utils.PptChapterAudioPlayer
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.network.base.PptAction
import com.dalrarix.network.params.PptPage
import com.dalrarix.network.params.PptSentence

class VoicePlaybackListener(
    private val viewModel: PptViewModel,
) : PptChapterAudioPlayer.PageChangeListener() {

    override fun onStateChanged(state: Int) {
        viewModel.onPlayerStateChanged(state == 3)
    }

    override fun onSentenceStart(sentence: PptSentence) {
        viewModel.playSentence(sentence)
        // With a loaded chapter, the start is also sent as a Play action with page and sentence
        // ids through the chapter's pptWSC, when it has one.
        viewModel.chapterStateFlow.latestValue()?.let {
            it.pptWSC?.buildAndSend(
                PptAction.Play,
                sentence.pageId,
                sentence.pageIndex,
                sentenceId = sentence.id
            )
        }
    }

    override fun onSentenceEnd(sentence: PptSentence) {
        viewModel.onPlayerVoicePlayEnd(sentence)
    }

    override fun onPageChange(page: PptPage, byNetTransform: Boolean) {
        // Only page changes from the network auto-play the first voice; afterwards the latest
        // emitted sentence is cached again.
        viewModel.updatePage(page, playFirstVoice = byNetTransform)
        viewModel.voiceSentenceFlow.latestValue()?.let {
            viewModel.cacheSentence(it, true)
        }
    }
}
