/*
 * After each sentence ends, switches the view model to audio mode, and toggles playback only if
 * playOnEnd was set at construction.
 */
package com.dalrarix.common.viewmodel

import com.dalrarix.common.utils.SimpleAudioPlayer
import com.dalrarix.network.params.PptSentence

class SentenceFinishListener(
    private val viewModel: PptViewModel,
    private val playOnEnd: Boolean,
) : SimpleAudioPlayer.PlayerListener() {

    override fun onSentenceEnd(sentence: PptSentence) {
        viewModel.setAudioMode()
        if (playOnEnd) viewModel.togglePlayback()
    }
}
