package com.dalrarix.common.viewmodel

import com.dalrarix.network.base.StreamApi
import com.dalrarix.network.params.PptChapter

/**
 * Empties the bound chapter's page list; the StreamApi argument is ignored.
 */
class ClearPagesCallback(
private val chapter: PptChapter,
) : (StreamApi) -> Unit {
    fun clearPages(it: StreamApi) {
        chapter.pageList.clear()
    }

override fun invoke(p1: StreamApi) {
    clearPages(p1)
    }
}
