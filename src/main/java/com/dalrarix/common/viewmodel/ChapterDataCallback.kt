package com.dalrarix.common.viewmodel

import androidx.lifecycle.viewModelScope
import com.dalrarix.network.base.StreamApi
import com.dalrarix.network.params.PptChapter
import kotlinx.coroutines.launch

/**
 * Binds a chapter so that a (data, api) call forwards to fetchChapterAudio for it, on the main thread, where the
 * lesson reads the chapter's pages.
 */
class ChapterDataCallback(
    private val viewModel: PptViewModel,
    private val chapter: PptChapter,
) : (String, StreamApi) -> Unit {
    fun handleChapterData(data: String, api: StreamApi) {
        viewModel.fetchChapterAudio(chapter, data, api)
    }

    override fun invoke(p1: String, p2: StreamApi) {
        viewModel.viewModelScope.launch { handleChapterData(p1, p2) }
    }
}
