/*
 * Supplies the AppViewModel by looking it up in the app-wide AppGlobals view-model store each time
 * it is invoked, without keeping its own reference.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.utils.AppGlobals

// 获取 AppViewModel
object AppViewModelGetter : () -> AppViewModel {
    override fun invoke(): AppViewModel =
        AppGlobals.viewModelStore.get(AppViewModel::class.java)
}
