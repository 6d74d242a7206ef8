/*
 * Collects sentences. For a welcome sentence, it marks the activity as having no voice unless the
 * latest voice sentence is non-welcome. After any sentence, if the view model is waiting for audio
 * and sentenceHandled is false, it starts the pending sentence.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.latestValue
import com.dalrarix.network.params.PptSentence
import kotlinx.coroutines.flow.FlowCollector

internal class PptWelcomeSentenceCollector<T>(
    private val activity: MetaPptActivity
) : FlowCollector<T> {
    private suspend fun handleSentence(sentence: PptSentence) {
        when {
            sentence.isWelcome -> {
                val voiceSentence = activity.mViewModel.voiceSentenceFlow.latestValue
                if (voiceSentence == null || voiceSentence.isWelcome) {
                    activity.setHasVoice(false)
                }
            }
        }
        if (activity.mViewModel.isWaitingAudio && !activity.sentenceHandled) {
            activity.startPendingSentence()
        }
    }

    override suspend fun emit(value: T) {
        handleSentence(value as PptSentence)
    }
}
