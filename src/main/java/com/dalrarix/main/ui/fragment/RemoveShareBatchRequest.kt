package com.dalrarix.main.ui.fragment

import com.dalrarix.network.model.RemoveShareBookBatchReq
import com.dalrarix.network.response.BaseResponse
import app.session.SessionManager

/** Sends a batch shared-book removal request. Returns an empty response when [keys] is empty. */
internal suspend fun requestRemoveShareBatch(keys: List<String>): BaseResponse<out Any?> {
    // Empty keys skip the network call; the returned response carries null data, which callers
    // must tolerate.
    if (keys.isEmpty()) return BaseResponse<Any?>(null)
    return SessionManager.apiService.removeSharePptBatch(RemoveShareBookBatchReq(keys))
}
