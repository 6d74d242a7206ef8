/*
 * Provides the login service registered under a route path, reporting login state from
 * UserServiceProvider and handling logout. Logout calls the logout API in a coroutine. A failed
 * response shows its error, tells the observer true and stops; any other response is logged, the
 * observer is told false, and the login screen opens with an empty login type.
 */
package com.dalrarix.login.service

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.service.ILoginService
import com.dalrarix.login.loginview.LoginActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import log.LogUtil
import app.session.SessionManager
import toast.ToastUtils

@Route(path = "/login/service/login")
class LoginService : ILoginService {

    override fun init(context: Context?) {
    }

    /**
     * Uses the owner's lifecycleScope when one is given, tying the request to that owner; without
     * one it falls back to GlobalScope.
     */
    override fun logout(
        context: Context,
        lifecycleOwner: LifecycleOwner?,
        observer: Observer<Boolean>
    ) {
        (lifecycleOwner?.lifecycleScope ?: GlobalScope).launch {
            val data = SessionManager.apiService.logout()
            // On failure the error is shown and the observer is notified
            if (data?.isFailed() == true) {
                ToastUtils.show(data.errMsg)
                observer.onChanged(true)
                return@launch
            }
            LogUtil.error(
                "logout${data?.data}", tag = "smy"
            )
            // The failed case has already returned, so this is false here, including when the
            // response is null.
            observer.onChanged(data?.isFailed() == true)
            startLoginActivity(context, "")
        }
    }

    override fun isLoggedIn(): Boolean {
        return UserServiceProvider.isLogin()
    }

    fun startLoginActivity(context: Context, loginType: String) {
        LoginActivity.start(context, loginType, null)
    }
}
