/*
 * Both the provider object and the lambda from appViewModels fetch AppViewModel from the shared
 * AppGlobals.viewModelStore at call time.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.utils.AppGlobals

/**
 * Provides the global AppViewModel instance.
 */
object AppViewModelProvider : () -> AppViewModel {
    override fun invoke(): AppViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)
}

/**
 * Returns a new lambda on each call; the store is read only when that lambda runs.
 */
fun appViewModels(): () -> AppViewModel {
    return { AppGlobals.viewModelStore.get(AppViewModel::class.java) }
}
