/*
 * Exposes one shared AppViewModel, fetched from the global view model store on first access and
 * reused afterwards.
 */
package com.dalrarix.main.ui.dialog

import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.utils.AppGlobals

internal val appViewModel:AppViewModel
by lazy (AppViewModelProvider)

private object AppViewModelProvider:()->AppViewModel{
    override fun invoke(): AppViewModel {
        return AppGlobals.viewModelStore.get(AppViewModel::class.java)
    }
}
