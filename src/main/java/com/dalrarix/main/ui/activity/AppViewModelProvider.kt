package com.dalrarix.main.ui.activity

import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.utils.AppGlobals

/**
 * Provides the global AppViewModel instance.
 */
object AppViewModelProvider : () -> AppViewModel {
    /**
     * Looked up through AppGlobals on every call instead of being cached here.
     */
    override fun invoke(): AppViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)
}
