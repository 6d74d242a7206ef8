/*
 * Login callback that goes on to confirmDeleteMessage for the held message and position only when
 * login succeeded and a user was returned.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.bean.SearchMessage
import com.dalrarix.network.model.User

class LoginResultHandler(
    private val activity: SearchChatActivity,
    private val item: SearchMessage,
    private val position: Int
) : (Boolean, User?) -> Unit {
    override fun invoke(isLogin: Boolean, user: User?) {
        if (isLogin && user != null) {
            activity.confirmDeleteMessage(item, position)
        }
    }
}
