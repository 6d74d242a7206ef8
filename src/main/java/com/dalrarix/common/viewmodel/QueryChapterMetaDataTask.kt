/*
 * Fetches a chapter's metadata and stores it on the view model; a failed response leaves the
 * previous value.
 */
package com.dalrarix.common.viewmodel

import app.session.SessionManager

suspend fun queryChapterMetaDataTask(viewModel: PptViewModel, chapterId: String) {
    val baseResp = SessionManager.apiService.getChapterMeta(chapterId)
    if (baseResp.isSuc())
        viewModel.chapterMetaData = baseResp.data
}
