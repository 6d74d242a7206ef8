package com.dalrarix.common.viewmodel

import com.dalrarix.network.base.StreamApi
import com.dalrarix.network.params.PptChapter

/**
 * Binds a chapter so that a (data, api) call forwards to fetchChapterAudio for it.
 */
class ChapterDataCallback(
    private val viewModel: PptViewModel,
    private val chapter: PptChapter,
) : (String, StreamApi) -> Unit {
    fun handleChapterData(data: String, api: StreamApi) {
        viewModel.fetchChapterAudio(chapter, data, api)
    }

    override fun invoke(p1: String, p2: StreamApi) {
        handleChapterData(p1, p2)
    }
}
