/*
 * Suspends on the clearTopicRedDot API call and ignores its result.
 */
package com.dalrarix.main.ui

/**
 * 调用 clearTopicRedDot
 */
internal suspend fun com.dalrarix.main.ui.MainNewActivity.initViewDelayed() {
    app.session.SessionManager.apiService.clearTopicRedDot()
}
