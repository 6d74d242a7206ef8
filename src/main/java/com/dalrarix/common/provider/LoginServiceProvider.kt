/*
 * Forwards logout and the login-state check to an ILoginService that ARouter injects from the
 * "/login/service/login" route when the object first initializes. Both methods read the lateinit
 * field, so they throw if injection left it unset.
 */
package com.dalrarix.common.provider

import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrarix.common.service.ILoginService

object LoginServiceProvider {

    @Autowired(name = "/login/service/login")
    lateinit var loginService: ILoginService


    init {
        ARouter.getInstance().inject(this)
    }

    /**
     * 退出登录
     */
    fun logout(
        context: Context,
        owner: LifecycleOwner?,
        observer: Observer<Boolean>
    ) {
        loginService.logout(context, owner, observer)
    }


    /**
     * 是否已登录
     */
    fun isLogin(): Boolean {
        return loginService.isLoggedIn()
    }

}
