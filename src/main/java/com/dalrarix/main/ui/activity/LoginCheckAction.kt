/*
 * Puts deletion behind a login check: a logged-in user goes straight to confirmDeleteMessage,
 * otherwise ensureLogin runs with a LoginResultHandler that resumes the same confirmation.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.login.LoginUtil
import com.dalrarix.network.bean.SearchMessage

class LoginCheckAction(
    private val activity: SearchChatActivity,
    private val item: SearchMessage,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        if (activity.isLoggedIn()) {
            activity.confirmDeleteMessage(item, position)
        } else {
            LoginUtil.ensureLogin(
                activity,
                LoginResultHandler(activity, item, position)
            )
        }
    }
}
