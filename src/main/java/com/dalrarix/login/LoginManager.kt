package com.dalrarix.login

import androidx.lifecycle.viewModelScope
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.network.model.User
import kotlinx.coroutines.launch

/**
 * Keeps one pending login callback and delivers a single result to it. On success it also emits
 * true to AppViewModel's login state flow.
 */
internal object LoginManager {
    private var callback: LoginCallback? = null

    /**
     * A new callback replaces the one waiting.
     */
    internal fun setLoginCallback(callback: LoginCallback?){
        this.callback = callback
    }
    fun notifyLoginResult(success: Boolean, user: User?) {
        callback?.onLoginResult(success, user)
        // Clearing the callback means each one hears at most one result.
        callback = null
        // Screens that show a login entry (the home) hear of the sign-in through loginStateFlow.
        if (success) AppGlobals.viewModelStore[AppViewModel::class.java].let { it.viewModelScope.launch { it.loginStateFlowMutable.emit(true) } }
    }
}
