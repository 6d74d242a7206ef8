/*
 * Login callback that runs the block only when login succeeded, a user is present and doAfterLogin
 * is true; otherwise it does nothing.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.model.User

// 登录成功且需要时执行后续操作
internal class LoginResultCallback(
    private val doAfterLogin: Boolean,
    private val block: () -> Unit
) : (Boolean, User?) -> Unit {
    override fun invoke(loggedIn: Boolean, user: User?) {
        if (loggedIn && user != null) {
            if (doAfterLogin) {
                block()
            }
        }
    }
}
