/*
 * Runs a sign-in through the login handler that LoginViewModel provides, and opens LoginActivity
 * instead when that handler is not available. ensureLogin refreshes the pre-login when needed and
 * registers the caller's callback with LoginManager. It then cancels any earlier collectors,
 * starts three new ones on the activity's lifecycleScope and begins the login. The login result
 * goes to loginWithDx, and userFlow then either reopens LoginActivity in "bind" mode or requests
 * user info. bindUserFlow finally reports success through LoginManager, and each collector cancels
 * its own job after handling its first value.
 */
package com.dalrarix.login

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.base.BaseActivity
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.NetworkHelper
import com.dalrarix.login.loginview.LoginActivity
import com.dalrarix.login.loginview.LoginViewModel
import com.dalrarix.login.thirdparty.dx.LoginType
import com.dalrarix.login.thirdparty.wx.WeChatManager
import com.dalrarix.network.bean.DxLoginResult
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.model.User
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

object LoginUtil {

    /**
     * Resolved on first access and then reused by every call in this object.
     */
    private val viewModelLazy = lazy {
        AppGlobals.viewModelStore.get(LoginViewModel::class.java)
    }
    private val viewModel by viewModelLazy

    /**
     * Each job is set back to null when cancelled, so the cancel code can run any number of times.
     */
    private var preLoginJob: Job? = null
    private var userJob: Job? = null
    private var loginStateJob: Job? = null

    // Network type seen when the pre-login was last refreshed
    private var lastConfig = NetworkHelper.getNetworkType(AppGlobals.appContext)

    /**
     * Runs before new listeners are launched, so collectors from an earlier ensureLogin do not
     * also react to the new login.
     */
    private fun cancelAllJobs() {
        preLoginJob?.cancel()
        preLoginJob = null
        loginStateJob?.cancel()
        loginStateJob = null
        userJob?.cancel()
        userJob = null
    }

    /**
     * An empty type selects LoginType.LOGIN and any other value selects WX_REGISTER. The same type
     * is passed on to loginWithDx.
     */
    private fun startLogin(activity: FragmentActivity, type: String = "") {
        viewModel.getDxLogin(activity).login(
            if (type.isEmpty()) LoginType.LOGIN else LoginType.WX_REGISTER,
            activity,
            {
                // 选中微信登录
                if (it == "wechat") {
                    // The pre-login collector is stopped so it cannot act while the WeChat flow
                    // runs.
                    preLoginJob?.cancel()
                    preLoginJob = null
                    (activity as? BaseActivity)?.showLoading("")
                    // 加载微信登录
                    WeChatLoginHandler(viewModel).apply {
                        WeChatManager.login(this)
                    }
                }
            }) { result: DxLoginResult? ->
            if (result == null) {
                (activity as? BaseActivity)?.dismissLoading()
                // A null result counts as failure: the caller gets false and every collector is
                // cancelled.
                preLoginJob?.cancel()
                preLoginJob = null
                LoginManager.notifyLoginResult(false, null) // 登录失败
                cancelAllJobs()
            } else {
                // 调用loginwithdx
                (activity as? BaseActivity)?.showLoading("")
                // The outcome of this exchange is picked up by the userFlow collector.
                viewModel.loginWithDx(
                    result.data.accessCode,
                    result.data.authCode,
                    type
                )
            }
        }
    }

    private fun launchResultListeners(activity: FragmentActivity) {
        userJob = activity.lifecycleScope.launch {
            // debounce(500) waits until the flow has been quiet for 500 ms before delivering its
            // latest value.
            viewModel.userFlow.debounce(500).collect {
                if (it != null) {
                    if (it.shoudContinueSignup == true) {
                        (activity as? BaseActivity)?.dismissLoading()
                        LoginActivity.launch(activity, "bind")
                    } else {
                        EventTracker.track("login-in", mapOf("authWay" to "weChat"))
                        viewModel.getUserInfo()
                    }
                }
                // The job is cancelled after the first value, including a null one, so at most one
                // result is handled.
                userJob?.cancel()
                userJob = null
            }
        }

        preLoginJob = activity.lifecycleScope.launch {
            viewModel.loginTypeResult.debounce(500).collect {
                // A null second value re-runs the pre-login and clears the loading state.
                // Otherwise the pair is handed to processLoginType.
                if (it.second == null) {
                    viewModel.getDxLogin(activity).preLogin {
                    }
                    (activity as? BaseActivity)?.dismissLoading()
                }
                it.second?.let { loginType ->
                    viewModel.processLoginType(activity, it.first, loginType)
                }
                preLoginJob?.cancel()
                preLoginJob = null
            }
        }

        loginStateJob = activity.lifecycleScope.launch {
            viewModel.bindUserFlow.debounce(500).collect { user ->
                (activity as? BaseActivity)?.dismissLoading()
                // A null user only dismisses the loading indicator and does not notify anyone.
                user?.let {
                    LoginManager.notifyLoginResult(true, it) // 登录成功通知
                }
                loginStateJob?.cancel()
                loginStateJob = null
            }
        }
    }

    fun ensureLogin(
        activity: FragmentActivity, callback: (Boolean, User?) -> Unit
    ) {
        // lastConfig is read when this object is first used. For example, after a change from one
        // network type to another, the pre-login runs again and the new type is stored. It also
        // runs again whenever the handler reports that it is not available.
        if (NetworkHelper.getNetworkType(AppGlobals.appContext) != lastConfig || !viewModel.getDxLogin(activity).isAvailable()) {
            lastConfig = NetworkHelper.getNetworkType(AppGlobals.appContext)
            viewModel.getDxLogin(activity).preLogin {
            }
        }
        LoginManager.setLoginCallback(object : LoginCallback {
            override fun onLoginResult(isSuccess: Boolean, user: User?) {
                callback(isSuccess, user) // 登录结果回调
            }
        })
        // Availability is checked again here, after the possible pre-login.
        if (viewModel.getDxLogin(activity).isAvailable()) {
            cancelAllJobs()
            launchResultListeners(activity)
            startLogin(activity)
        } else {
            // The login screen reports a sign-in itself (LoginManager.notifyLoginResult), whoever opened it.
            LoginActivity.launch(activity, "")
        }
    }

}
