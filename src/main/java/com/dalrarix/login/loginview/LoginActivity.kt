package com.dalrarix.login.loginview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.framework.base.BaseActivity
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.login.LayoutIds
import com.dalrarix.login.LoginIdRes
import com.dalrarix.login.LoginManager
import kotlinx.coroutines.launch

/**
 * The login screen: the SMS login page in the appNavigation host. It ends, reporting success, once the shared
 * LoginViewModel has read the signed-in user back (bindUserFlow).
 */
@Route(path = "/login/activity/login")
class LoginActivity : BaseActivity() {

    override fun getLayoutResId(): Int = LayoutIds.activityLogin

    override fun initView(savedInstanceState: Bundle?) {
        val host = supportFragmentManager.findFragmentById(LoginIdRes.appNavigation) as? NavHostFragment
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction().replace(LoginIdRes.appNavigation, it)
                    .setPrimaryNavigationFragment(it).commitNow()
            }
        host.navController.graph = host.navController.createGraph(startDestination = SMS_LOGIN) {
            fragment<SmsLoginFragment>(SMS_LOGIN)
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            AppGlobals.viewModelStore.get(LoginViewModel::class.java).bindUserFlow.collect { user ->
                if (user != null) {
                    signedIn = true
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    private var signedIn = false

    /**
     * The caller hears of the sign-in once it is in front again, so what it opens then (a dialog) can show; so do the
     * screens that show a login entry (LoginManager), however this screen was opened (its route too).
     */
    override fun onDestroy() {
        super.onDestroy()
        if (signedIn) {
            callback?.invoke(true)
            callback = null
            LoginManager.notifyLoginResult(true, UserServiceProvider.getUserInfo())
        } else if (isFinishing) {
            callback?.invoke(false)
            callback = null
        }
    }

    companion object {
        private const val SMS_LOGIN = 1
        private var callback: ((Boolean) -> Unit)? = null

        fun start(context: Context, loginType: String, onResult: ((Boolean) -> Unit)?) {
            callback = onResult
            context.startActivity(
                Intent(context, LoginActivity::class.java).putExtra("loginType", loginType)
                    .addFlags(if (context is android.app.Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        fun launch(context: Context, loginType: String, onResult: ((Boolean) -> Unit)? = null) =
            start(context, loginType, onResult)
    }
}
