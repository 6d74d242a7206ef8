package com.dalrarix.main.ui.activity

import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.login.loginview.LoginViewModel

// 获取登录ViewModel
object LoginViewModelGetter : () -> LoginViewModel {
    /**
     * Looks the view model up through AppGlobals on every call.
     */
    override fun invoke(): LoginViewModel =
        AppGlobals.viewModelStore.get(LoginViewModel::class.java)
}
