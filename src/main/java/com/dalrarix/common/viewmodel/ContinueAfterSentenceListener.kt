/*
 * When a sentence finishes, switches the view model to audio mode and then toggles playback, in
 * that order.
 */
package com.dalrarix.common.viewmodel

import com.dalrarix.common.utils.SimpleAudioPlayer
import com.dalrarix.network.params.PptSentence

class ContinueAfterSentenceListener(private val viewModel: PptViewModel) : SimpleAudioPlayer.PlayerListener() {
    override fun onSentenceEnd(sentence: PptSentence) {
        viewModel.setAudioMode()
        viewModel.togglePlayback()
    }
}
