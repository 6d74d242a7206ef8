/*
 * Suspending wrapper that hands the user info refresh to UserServiceProvider.
 */
package com.dalrarix.main.ui

import com.dalrarix.common.provider.UserServiceProvider

internal suspend fun updateUserInfo() {
    UserServiceProvider.updateUserInfo()
}
