/*
 * Removes shared-link documents by share key with one batch request that carries the delete flag.
 */
package com.dalrarix.main.ui.activity

import app.session.SessionManager
import com.dalrarix.network.model.RemoveShareBookBatchReq
import com.dalrarix.network.response.BaseResponse

/**
 *  desc   : 批量移除外链文档的协程。
 */
internal suspend fun removeShareBatchCoroutine(
    shareKeys: List<String>,
    delete: Boolean
): BaseResponse<out Any?> {
    // An empty key list makes no request and returns a response built with null.
    if (shareKeys.isEmpty()) return BaseResponse<Any?>(null)
    return SessionManager.apiService.removeSharePptBatch(
        RemoveShareBookBatchReq(shareKeys, delete)
    )
}
