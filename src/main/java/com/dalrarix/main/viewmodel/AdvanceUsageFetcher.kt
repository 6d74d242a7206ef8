/*
 * Requests advance usage through the session's API service and returns the wrapped response as
 * received.
 */
package com.dalrarix.main.viewmodel

import app.session.SessionManager
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.response.BaseResponse

suspend fun fetchAdvanceUsage(): BaseResponse<SearchParams.AdvanceUsage> {
    return SessionManager.apiService.getAdvanceUsage()
}
