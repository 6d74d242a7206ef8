/*
 * Restores the last-read PPT. It looks up the source of the saved chapter, queries the document's
 * chapters with that source, then loads the deck and starts the player. When no chapter comes
 * back, the global state and the selected area are cleared.
 */
package com.dalrarix.main.ui

import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.ui.service.PptPlayerService
import com.dalrarix.network.params.PptData
import app.session.SessionManager

internal suspend fun MainNewActivity.resumeLastPpt(
    item: PptData,
    pptViewModel: PptViewModel
) {
    // Defaults kept when the source lookup fails: an empty sourceId and share type 1.
    var sourceId = ""
    var shareType = 1
    val sourceResp = SessionManager.apiService.getChapter(item.lastChapterId)

    if (sourceResp.isSuc()) {
        sourceId = sourceResp.data?.sourceId ?: ""
        shareType = sourceResp.data?.sourceType ?: 1
    }

    val resp = pptViewModel.queryChapterSync(item.docId, sourceId, shareType)

    // isNullOrEmpty treats missing data or a missing chapter list the same as an empty list.
    if (resp.isSuc() && !resp.data?.chapters.isNullOrEmpty()) {
        // Prefer the last read chapter, fall back to the first one
        val chapter = resp.data?.chapters?.firstOrNull {
            it.id == item.lastChapterId
        }
            ?: resp.data
                ?.chapters
                ?.getOrNull(0)

        if (chapter != null) {
            pptViewModel.setPptData(item)
            PptPlayerService.start(this)
            pptViewModel.preparePage(chapter)
            pptRestoring = false
            refreshPptPanel()
        } else {
            AppGlobals.clear()
            PptUtils.selectedArea = ""
        }
    } else {
        AppGlobals.clear()
        PptUtils.selectedArea = ""
    }
}
