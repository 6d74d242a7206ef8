/*
 * Fetches the folder listing under dirRootId with the current topic's password, then emits it to
 * knowledgeListResultFlow.
 */
package com.dalrarix.main.viewmodel

import app.session.SessionManager
import com.dalrarix.main.utils.TopicHelper

internal suspend fun TopicViewModel.queryTopicFileList(dirRootId: String) {
    val resp = SessionManager.apiService.getFileFolder(
        id = dirRootId,
        password = TopicHelper.getTopicPassword(topicId),
    )
    // A failed response emits nothing.
    if (resp.isSuc()) {
        knowledgeListResultFlow.emit(resp.data!!)
    }
}
