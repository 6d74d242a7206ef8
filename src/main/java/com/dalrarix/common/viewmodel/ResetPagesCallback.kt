package com.dalrarix.common.viewmodel

import androidx.lifecycle.viewModelScope
import com.dalrarix.network.base.StreamApi
import com.dalrarix.network.params.PptChapter
import kotlinx.coroutines.launch

/**
 * Empties the bound chapter's page list on the main thread, where the lesson reads it; the StreamApi argument is
 * ignored.
 */
class ResetPagesCallback(private val viewModel: PptViewModel, private val chapter: PptChapter) : (StreamApi) -> Unit {
    fun clearPages(it: StreamApi) {
        chapter.pageList.clear()
    }

    override fun invoke(p1: StreamApi) {
        viewModel.viewModelScope.launch { clearPages(p1) }
    }
}
