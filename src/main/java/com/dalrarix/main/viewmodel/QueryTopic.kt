/*
 * Fetches topics with isNewVersion and emits them to topicsFlow, but only when the call succeeds.
 */
package com.dalrarix.main.viewmodel

import app.session.SessionManager

internal suspend fun TopicViewModel.queryTopic(isNewVersion: Boolean?) {
    val resp = SessionManager.apiService.getTopics(isNewVersion)
    if (resp.isSuc()) {
        topicsFlow.emit(resp.data!!)
    }
}
