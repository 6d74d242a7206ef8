/*
 * When playFirstVoice is set, stops the page player and plays one of the page's voice sentences.
 */
package com.dalrarix.common.viewmodel

import com.dalrarix.network.params.PptPage

fun selectPageFirstVoiceTask(
    playFirstVoice: Boolean,
    page: PptPage,
    sentenceIndex: Int,
    viewModel: PptViewModel,
    replaceOnly: Boolean,
) {
    if (playFirstVoice) {
        // Index 5 on a three-sentence page falls back to the third sentence; an empty list plays
        // nothing.
        val voiceSentence = page.voiceSentences.getOrNull(sentenceIndex)
            ?: page.voiceSentences.lastOrNull()
        viewModel.pagePlayer.stopPlayback()
        voiceSentence?.run {
            viewModel.playSentence(this)
            viewModel.pagePlayer.playSentence(this, skipLoad = replaceOnly)
        }
    }
}
