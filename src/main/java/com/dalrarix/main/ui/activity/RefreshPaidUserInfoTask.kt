/*
 * Fetches the current user's profile and saves its user part; a response without data changes
 * nothing.
 */
package com.dalrarix.main.ui.activity

import app.session.SessionManager
import com.dalrarix.common.provider.UserServiceProvider

suspend fun refreshPaidUserInfo() {
    val res = SessionManager.apiService.getMyInfo()
    val data = res.data
    if (data != null) {
        val paidInfo = data.user
        UserServiceProvider.saveUserInfo(paidInfo)
    }
}
