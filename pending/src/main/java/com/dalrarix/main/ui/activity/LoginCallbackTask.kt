/*
 * Reports a login result to the web page once: it fires a native event picked by success and the
 * game flag, then answers the page's login callback.
 */
package com.dalrarix.main.ui.activity

fun loginCallbackTask(activity: CommonWebViewActivity, success: Boolean, game: Boolean, callbackId: String){
    if (activity.loginInProgress && !activity.isFinishing && !activity.isDestroyed) {
        // Clearing the flag first makes any later call for the same login do nothing.
        activity.loginInProgress = false

        if (success) {
            activity.syncCookies()
            activity.fireNativeEvent(if (game) "game-login-success" else "login_success")
        } else {
            activity.fireNativeEvent(if (game) "game-login-error" else "login_cancelled")
            if (!game) activity.fireNativeEvent("refresh")
        }

        activity.invokeCallback(
            request = callbackId,
            funcRoute = "login",
            success = success,
            message = if (success) "" else "cancel"
        )
    }
}
