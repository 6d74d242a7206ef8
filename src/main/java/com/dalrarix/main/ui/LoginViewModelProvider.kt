/*
 * Supplier function that returns the LoginViewModel held by AppGlobals.viewModelStore, looked up
 * by its class, so callers share that store's instance.
 */
package com.dalrarix.main.ui

/**
 * 从 AppGlobals 获取 LoginViewModel
 */
internal object LoginViewModelProvider :
    (() -> com.dalrarix.login.loginview.LoginViewModel) {
    override fun invoke(): com.dalrarix.login.loginview.LoginViewModel =
        com.dalrarix.framework.utils.AppGlobals.viewModelStore.get(
            com.dalrarix.login.loginview.LoginViewModel::class.java,
        )
}
