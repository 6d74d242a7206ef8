package com.dalrarix.common.viewmodel

import com.dalrarix.network.base.PptApi
import com.dalrarix.network.params.PptChapter

/**
 * Empties the bound chapter's page list; the PptApi argument is ignored.
 */
class ClearPagesCallback(
private val chapter: PptChapter,
) : (PptApi) -> Unit {
    fun clearPages(it: PptApi) {
        chapter.pageList.clear()
    }

override fun invoke(p1: PptApi) {
    clearPages(p1)
    }
}
