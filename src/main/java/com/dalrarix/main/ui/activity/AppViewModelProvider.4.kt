package com.dalrarix.main.ui.activity

import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.utils.AppGlobals

/**
 * Returns a lambda, so the view model is fetched only when it is invoked.
 */
fun appViewModels(): () -> AppViewModel {
    return { AppGlobals.viewModelStore.get(AppViewModel::class.java) }
}
