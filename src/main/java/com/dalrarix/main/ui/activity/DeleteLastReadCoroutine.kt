/*
 * Calls clearPptLastRead on the session API service and tracks DeleteLastReadFail with errCode and
 * errMsg when isCodeSuc is false.
 */
package com.dalrarix.main.ui.activity

import app.session.SessionManager
import com.dalrarix.network.event.EventTracker

/**
 * 删除上次阅读记录，失败时上报事件
 */
class DeleteLastReadCoroutine {
    /**
     * Lets instances be called like a suspend function; exceptions from the request are not
     * caught.
     */
    suspend operator fun invoke() {
        deleteLastRead()
    }

    suspend fun deleteLastRead() {
        val response = SessionManager.apiService.clearPptLastRead()
        if(!response.isCodeSuc()){
            EventTracker.track(
                "DeleteLastReadFail",
                mapOf("code" to response.errCode,"msg" to response.errMsg)
            )
        }
    }
}
