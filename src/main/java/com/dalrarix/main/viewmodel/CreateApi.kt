/*
 * Sends an API-key create or delete request, chosen by action, and emits the reply to
 * createResult.
 */
package com.dalrarix.main.viewmodel

import app.session.SessionManager
import com.dalrarix.network.params.CreateApiReq

internal suspend fun TopicViewModel.createApi(action: String, name: String) {
    val req = if (action == "create") {
        CreateApiReq(action, name)
    } else if (action == "delete") {
        // Deleting refers to the key from the first cached create response
        createResponse.replayCache.getOrNull(0)?.data?.let {
            CreateApiReq(action = action, createdAt = it.createdAt, redactedKey = it.sensitiveId)
        }
    } else null
    // A null req skips the call: an unknown action, or a delete with no cached create response.
    req?.let { createResult.emit(SessionManager.apiService.editApiKey(it)) }
}
