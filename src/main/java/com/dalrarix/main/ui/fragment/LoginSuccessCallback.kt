/*
 * Login result callback that runs the optional success action only when login succeeded and a user
 * was returned.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.model.User

internal class LoginSuccessCallback(private val onSuccess: Function0<Unit>?) : Function2<Boolean, User?, Unit> {
    override fun invoke(loggedIn: Boolean, user: User?) {
        if (loggedIn && user != null) {
            onSuccess?.invoke()
        }
    }
}
