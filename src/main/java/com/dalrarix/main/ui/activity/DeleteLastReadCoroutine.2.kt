package com.dalrarix.main.ui.activity

import com.dalrarix.network.event.EventTracker
import app.session.SessionManager

class DeleteLastReadCoroutine {
    /**
     * A failed response is only tracked, not thrown; exceptions from the call itself reach the
     * caller.
     */
    suspend fun deleteLastRead() {
        val clearPptLastRead = SessionManager.apiService.clearPptLastRead()
        if (!clearPptLastRead.isCodeSuc()) {
            EventTracker.track("DeleteLastReadFail", mapOf("code" to clearPptLastRead.errCode, "msg" to clearPptLastRead.errMsg))
        }
    }
}
