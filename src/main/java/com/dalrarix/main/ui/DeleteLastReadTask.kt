/*
 * Asks the server to clear the last-read PPT record; a failed response code is only tracked with
 * its code and message, not thrown.
 */
package com.dalrarix.main.ui

import com.dalrarix.network.event.EventTracker
import app.session.SessionManager

class DeleteLastReadTask {

    suspend operator fun invoke() {
        val resp = SessionManager.apiService.clearPptLastRead()
        if (!resp.isCodeSuc()) {
            EventTracker.track(
                "DeleteLastReadFail",
                mapOf("code" to resp.errCode, "msg" to resp.errMsg)
            )
        }
    }
}
