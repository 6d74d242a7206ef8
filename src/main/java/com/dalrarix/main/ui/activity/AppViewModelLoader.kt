/*
 * A function object that fetches the shared AppViewModel from the global view model store each
 * time it is invoked.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.utils.AppGlobals

internal object AppViewModelLoader : () -> AppViewModel {
    private val loadAppViewModel: () -> AppViewModel = {
        AppGlobals.viewModelStore.get(AppViewModel::class.java)
    }

    override fun invoke(): AppViewModel = loadAppViewModel()
}
