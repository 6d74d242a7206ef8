package com.dalrarix.common.viewmodel

import androidx.lifecycle.viewModelScope
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.network.params.PptChapter
import kotlinx.coroutines.launch

class ResetVoiceSentencesAction(
    private val chapter: PptChapter,
    private val viewModel: PptViewModel,
) : () -> Unit {
    fun resetSentenceFlags() {
        // Sentences marked as sent but still without a voice get sent again
        chapter.pageList.forEach { page ->
            page.voiceSentences.forEach {
                // Sentences that already have a voice keep their hasSent flag.
                if (it.hasSent && it.voice == null) it.hasSent = false
            }
        }
        // The page is refreshed only when this chapter is the current one; otherwise only the
        // flags change.
        if (viewModel.chapterStateFlow.latestValue()?.id == chapter.id) {
            viewModel.pageFlow.latestValue()?.let { currentPage ->
                viewModel.updatePage(currentPage)
            }
        }
    }

    override fun invoke() {
        // On the main thread, where the lesson reads the chapter's pages.
        viewModel.viewModelScope.launch { resetSentenceFlags() }
    }
}
