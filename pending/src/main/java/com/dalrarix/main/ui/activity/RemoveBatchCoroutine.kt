package com.dalrarix.main.ui.activity

import app.session.SessionManager
import com.dalrarix.network.model.BaseFlatResponse
import com.dalrarix.network.model.RemoveBatchReq

/**
 *  desc   : 批量移除文档的协程。
 */
internal suspend fun removeBatchCoroutine(ids: List<String>, delete: Boolean): BaseFlatResponse {
    // An empty id list skips the request and returns a default response.
    if (ids.isEmpty()) return BaseFlatResponse()
    return SessionManager.getApiService().removeBooksBatch(
        RemoveBatchReq(ids, delete)
    )
}
