package com.dalrarix.common.viewmodel

import androidx.lifecycle.viewModelScope
import com.dalrarix.network.params.PptChapter
import com.dalrarix.network.params.PptPage
import kotlinx.coroutines.launch

/**
 * Callback that clears sentences left without a voice, then redraws the page, on the main thread where the lesson
 * reads them.
 */
class PageSentenceReset (
    private val page: PptPage,
    private val model: PptViewModel,
    private val chapter: PptChapter
) : () -> Unit {
    override fun invoke() {
        model.viewModelScope.launch {
            // Sentences marked as sent but without a voice are marked unsent again
            page.voiceSentences.forEach {
                if (it.hasSent && it.voice == null) {
                    it.hasSent = false
                }
            }
            // Runs after the reset so the default view sees the cleared flags.
            model.showSentence(chapter, page)
        }
    }
}
