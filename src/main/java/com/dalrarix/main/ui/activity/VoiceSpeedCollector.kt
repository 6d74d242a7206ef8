/*
 * Saves each emitted voice speed as a new ChapterSetting that sets only voiceSpeed, then shows
 * loading.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.ChapterSetting
import kotlinx.coroutines.flow.FlowCollector

internal class VoiceSpeedCollector<T> constructor(
    private val activity: MetaPptActivity
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any Number is accepted, and toInt truncates it, so 1.9 becomes 1; a value that is not a
        // Number makes the cast throw.
        updateVoiceSpeed((value as Number).toInt())
    }

    private suspend fun updateVoiceSpeed(voiceSpeed: Int) {
        // A fresh ChapterSetting is built, so every field other than voiceSpeed keeps its default.
        val item = ChapterSetting().also {
            it.voiceSpeed = voiceSpeed
        }
        activity.mViewModel.saveChapterSetting(item)
        activity.setLoading()
    }
}
