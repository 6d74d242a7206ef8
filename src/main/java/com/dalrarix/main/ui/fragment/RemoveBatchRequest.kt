package com.dalrarix.main.ui.fragment

import com.dalrarix.network.response.BaseResponse
import com.dalrarix.network.model.RemoveBatchReq
import app.session.SessionManager

/** Sends a batch book-removal request. Returns an empty response when [ids] is empty. */
internal suspend fun requestRemoveBatch(ids: List<String>): BaseResponse<Any> {
    // Empty ids skip the network call; callers get a default-constructed response instead.
    if (ids.isEmpty()) return BaseResponse<Any>()
    return SessionManager.apiService.removeBooksBatch(RemoveBatchReq(ids))
}
