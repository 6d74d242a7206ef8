/*
 * Each call looks up the shared search view model in the app-wide store.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.common.viewmodel.SearchV2ViewModel
import com.dalrarix.framework.utils.AppGlobals

internal val commonViewModel: () -> SearchV2ViewModel = {
    AppGlobals.viewModelStore.get(SearchV2ViewModel::class.java)
}
