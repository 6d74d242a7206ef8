/*
 * Relays audio player events to PptViewModel. A state change becomes a boolean; a finished
 * sentence flags speaking, switches to audio mode, then reports the end.
 */
package com.dalrarix.common.viewmodel

import com.dalrarix.common.utils.SimpleAudioPlayer
import com.dalrarix.network.params.PptSentence

class AutoPlayListener(
    private val viewModel: PptViewModel,
) : SimpleAudioPlayer.PlayerListener() {

    override fun onStateChanged(state: Int) {
        viewModel.onPlayerStateChanged(state == 3)
    }

    override fun onSentenceEnd(sentence: PptSentence) {
        viewModel.isSpeaking = true
        viewModel.setAudioMode()
        viewModel.onPlayerVoicePlayEnd(sentence)
    }
}
