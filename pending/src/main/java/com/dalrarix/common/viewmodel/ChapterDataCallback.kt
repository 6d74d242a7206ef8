package com.dalrarix.common.viewmodel

import com.dalrarix.network.base.PptApi
import com.dalrarix.network.params.PptChapter

/**
 * Binds a chapter so that a (data, api) call forwards to fetchChapterAudio for it.
 */
class ChapterDataCallback(
    private val viewModel: PptViewModel,
    private val chapter: PptChapter,
) : (String, PptApi) -> Unit {
    fun handleChapterData(data: String, api: PptApi) {
        viewModel.fetchChapterAudio(chapter, data, api)
    }

    override fun invoke(p1: String, p2: PptApi) {
        handleChapterData(p1, p2)
    }
}
