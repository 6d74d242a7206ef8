/*
 * Supplies the shared AppViewModel by fetching it from the global view model store on each call.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.utils.AppGlobals

internal object AppViewModelInitializer : Function0<AppViewModel> {
    override fun invoke(): AppViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)
}
