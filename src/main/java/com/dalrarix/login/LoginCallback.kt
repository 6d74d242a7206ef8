/*
 * Callback reporting whether login succeeded, with the user or null.
 */
package com.dalrarix.login

import com.dalrarix.network.model.User

interface LoginCallback {
    fun onLoginResult(success: Boolean, user: User?)
}
