/*
 * Supplies the AppViewModel from the shared AppGlobals view-model store on each call.
 */
package com.dalrarix.main.ui

import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.utils.AppGlobals

class AppViewModelInit : () -> AppViewModel  {
    override fun invoke(): AppViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)
}
