/*
 * Fetches the share reward only when needShare is true, and returns 0 otherwise or when the data
 * is null.
 */
package com.dalrarix.main.viewmodel

import app.session.SessionManager

suspend fun fetchShareReward(needShare: Boolean): Int {
    if (!needShare) return 0
    return SessionManager.apiService.getSolveProblemShareReward().data ?: 0
}
