package com.dalrarix.main.ui.activity

import com.dalrarix.network.bean.SearchMessage
import com.dalrarix.network.model.User

class LoginResultHandler(
    private val activity: SearchChatActivity,
    private val item: SearchMessage,
    private val position: Int
) : (Boolean, User?) -> Unit {
    override fun invoke(p1: Boolean, p2: User?) {
        // Confirms deletion only after a successful login that returned a user. Otherwise nothing
        // happens.
        if (p1 && p2 != null) {
            activity.confirmDeleteMessage(item, position)
        }
    }
}
