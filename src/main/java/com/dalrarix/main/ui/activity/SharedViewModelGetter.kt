/*
 * Supplies the SearchV2ViewModel from AppGlobals' view model store, rather than from a store
 * scoped to one activity or fragment.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.viewmodel.SearchV2ViewModel
import com.dalrarix.framework.utils.AppGlobals

object SharedViewModelGetter : () -> SearchV2ViewModel {
    override fun invoke(): SearchV2ViewModel = AppGlobals.viewModelStore.get(SearchV2ViewModel::class.java)
}
