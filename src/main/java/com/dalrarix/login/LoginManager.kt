package com.dalrarix.login

import com.dalrarix.network.model.User

internal object LoginManager {
    private var callback: LoginCallback? = null

    internal fun setLoginCallback(callback: LoginCallback?){
        this.callback = callback
    }
    fun notifyLoginResult(success: Boolean, user: User?) {
        callback?.onLoginResult(success, user)
        // Cleared after notifying, so each registered callback fires at most once.
        callback = null
    }
}
