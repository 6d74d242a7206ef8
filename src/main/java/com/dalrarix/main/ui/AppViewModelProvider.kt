/*
 * Supplier function that returns the AppViewModel held by AppGlobals.viewModelStore, looked up by
 * its class, so every caller gets that store's instance.
 */
package com.dalrarix.main.ui

/**
 * 从 AppGlobals 获取 AppViewModel
 */
internal object AppViewModelProvider :
    (() -> com.dalrarix.common.viewmodel.AppViewModel) {
    override fun invoke(): com.dalrarix.common.viewmodel.AppViewModel =
        com.dalrarix.framework.utils.AppGlobals.viewModelStore.get(
            com.dalrarix.common.viewmodel.AppViewModel::class.java,
        )
}
