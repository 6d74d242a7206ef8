/*
 * Sends a chapter's progress value to the server by chapter id, ignoring the response.
 */
package com.dalrarix.common.viewmodel

import app.session.SessionManager
import com.dalrarix.network.params.ChapterProgressReq
import com.dalrarix.network.params.PptChapter

suspend fun updateChapterProgressTask(chapter: PptChapter, progress: Int) {
    SessionManager.apiService.updateChapterProgress(chapter.id, ChapterProgressReq(progress))
}
