/*
 * Asks the server to stop the message by its id; the response is ignored.
 */
package com.dalrarix.main.viewmodel

import app.session.SessionManager
import com.dalrarix.network.bean.TopicMessage

internal suspend fun TopicViewModel.stopMessage(topicMessage: TopicMessage) {
    SessionManager.apiService.stopMessage(topicMessage.id)
}
