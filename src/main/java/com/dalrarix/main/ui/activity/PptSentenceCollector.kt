/*
 * Collects a flow of sentences and shows each one as the caption, then records on the activity
 * whether it has voice. Welcome sentences get the welcome hint on a new line in a dimmed color.
 * For a non-welcome sentence without voice, a watchdog job is stored on the activity. If the play
 * progress bar still shows after eight seconds, that job tracks an event. Each new sentence
 * cancels the previous watchdog first.
 */
package com.dalrarix.main.ui.activity

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.isVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.ActivityMetaPptBinding
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.PptSentence
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import app.res.StringRes

internal class PptSentenceCollector<T>(
    private val binding: ActivityMetaPptBinding,
    private val activity: MetaPptActivity
) : FlowCollector<T> {
    private suspend fun showSentence(sentence: PptSentence) {
        // Newlines are trimmed only from the ends, and voiceText is null when the sentence has no
        // voice.
        val voiceText = sentence.voice?.sentenceText?.trim('\n')
        binding.tvCaption.text = if (sentence.isWelcome) {
            val hintText = AndroidUtils.getString(StringRes.welcomeHint)
            SpannableString("${voiceText.orEmpty()}\n$hintText").apply {
                // The bounds check stops setSpan from getting a negative start when indexOf finds
                // no match.
                val start = indexOf(hintText)
                val end = start + hintText.length
                if (start >= 0 && end <= this.length) {
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#4DFFFFFF")),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        } else voiceText ?: AndroidUtils.getString(StringRes.captionPlaceholder)
        activity.setHasVoice(sentence.voice != null)

        // Cancelling first means only the latest sentence's watchdog can fire. Welcome or voiced
        // sentences just cancel the old one.
        activity.audioTimeoutJob?.cancel()
        if (!sentence.isWelcome && sentence.voice == null) {
            // Reports when the sentence's audio is still loading after 8 seconds.
            activity.audioTimeoutJob = activity.lifecycleScope.launch {
                delay(8_000)
                // The event is sent only if the progress bar is still visible when the eight
                // seconds end.
                if (isActive && activity.mBinding.pbPlay.isVisible()) {
                    val pptViewModel = activity.mViewModel
                    // The socket fields become null when there is no chapter state or pptWSC yet.
                    val pptWSC = pptViewModel.chapterStateFlow.latestValue?.pptWSC
                    val hasAudioData = sentence.voice?.audio?.isNotEmpty() == true
                    val eventName = "AudioLoadingExceed8sV4"
                    val eventParams = mapOf(
                        "pageIndex" to sentence.pageIndex,
                        "sentenceIndex" to sentence.index,
                        "haveData" to hasAudioData,
                        "pptVisible" to pptViewModel.explainStarted,
                        "isSendVoiceText" to sentence.hasSent,
                        "isSocketConnected" to pptWSC?.isConnected(),
                        "latestHeartbeatTime" to pptWSC?.getLastHeartbeatTime(),
                        "latestAudioTime" to pptWSC?.getLastMessageTime(),
                    )
                    EventTracker.track(eventName, eventParams)
                }
            }
        }
    }

    override suspend fun emit(value: T) {
        // Unchecked cast: emitting anything other than a PptSentence throws ClassCastException.
        showSentence(value as PptSentence)
    }
}
