/*
 * Supplies the LoginViewModel from the shared AppGlobals view-model store each time it is invoked.
 */
package com.dalrarix.main.ui

import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.login.loginview.LoginViewModel

class LoginViewModelInit : () -> LoginViewModel {
    override fun invoke(): LoginViewModel = AppGlobals.viewModelStore.get(LoginViewModel::class.java)
}
