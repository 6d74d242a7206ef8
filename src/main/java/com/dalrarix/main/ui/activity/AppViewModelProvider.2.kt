package com.dalrarix.main.ui.activity

import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.utils.AppGlobals

object AppViewModelProvider : () -> AppViewModel {
    /**
     * Each call fetches the shared AppViewModel from the global ViewModelStore.
     */
    override fun invoke(): AppViewModel {
        return AppGlobals.viewModelStore.get(AppViewModel::class.java)
    }
}
