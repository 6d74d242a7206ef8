/*
 * Removes books by id with one batch request that carries the delete flag.
 */
package com.dalrarix.main.ui.activity

import app.session.SessionManager
import com.dalrarix.network.response.BaseResponse
import com.dalrarix.network.model.RemoveBatchReq

/**
 *  desc   : 批量移除文档的协程。
 */
internal suspend fun removeBatchCoroutine(ids: List<String>, delete: Boolean): BaseResponse<Any> {
    // An empty id list skips the network and returns a default-constructed response.
    if (ids.isEmpty()) return BaseResponse<Any>()
    return SessionManager.apiService.removeBooksBatch(
        RemoveBatchReq(ids, delete)
    )
}
