/*
 * Plays the flat sentence list held by PptViewModel in order, using each sentence's index as its
 * position in sentenceList and moving to the next one when a sentence ends or fails to load; after
 * the last sentence it stops.
 */
package com.dalrarix.common.utils

import com.dalrarix.common.viewmodel.PptViewModel

class PptListAudioPlayer(
    private val viewModel: PptViewModel,
    private val listener: PlayerListener
) : SimpleAudioPlayer(listener) {

    private fun playNextSentence() {
        val sentence = currentSentence ?: return
        if (sentence.index + 1 < viewModel.sentenceList.size) {
            playSentence(viewModel.sentenceList[sentence.index + 1])
        }
    }

    override fun onSentenceEnded() {
        playNextSentence()
        super.onSentenceEnded()
    }

    override fun onPlayError() {
        super.onPlayError()
        playNextSentence()
    }


}
