package com.dalrarix.main.ui.activity

import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.utils.AppGlobals

/**
 * Looks up the shared AppViewModel through AppGlobals on every call and does not cache it.
 */
object AppViewModelProvider : () -> AppViewModel {
    override fun invoke(): AppViewModel =
        AppGlobals.viewModelStore.get(AppViewModel::class.java)
}
