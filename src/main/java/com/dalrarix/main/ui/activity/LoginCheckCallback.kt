/*
 * Runs the optional success action only when the check reports logged in and a user object is
 * present; every other result does nothing.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.model.User

class LoginCheckCallback(
    private val onSuccess: (() -> Unit)?,
) : (Boolean, User?) -> Unit {
    override fun invoke(isLoggedIn: Boolean, user: User?) {
        invokeOnLoggedIn(isLoggedIn, user)
    }

    fun invokeOnLoggedIn( isLoggedIn: Boolean, user: User?) {
        if (isLoggedIn && user != null) onSuccess?.invoke()
    }
}
