/*
 * Suspends on the clearPptLastRead API call and, when the result code is not a success, reports
 * DeleteLastReadFail with its errCode and errMsg.
 */
package com.dalrarix.main.ui

/**
 * 调用 clearPptLastRead，失败时上报 DeleteLastReadFail 事件
 */
internal suspend fun com.dalrarix.main.ui.MainNewActivity.deleteLastRead() {
    val res = app.session.SessionManager
        .apiService
        .clearPptLastRead()
    if (!res.isCodeSuc()) {
        com.dalrarix.network.event.EventTracker.track(
            "DeleteLastReadFail",
            mapOf<String, Any?>(
                "code" to res.errCode,
                "msg" to res.errMsg,
            ),
        )
    }
}
