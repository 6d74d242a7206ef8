package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.hideKeyboardDelayed
import com.dalrarix.framework.ext.hide

/**
 * Action that resets the search view to its normal state.
 * 
 *
 * It hides the search bar, calls hideDelayed on the title input and
 * sets the PDF view's scroll handle to a frozen visible state.
 *
 * @property activity The MetaPdfActivity instance to reset the search view for.
 *
 * @see MetaPdfActivity.mBinding The view binding for the MetaPdf activity.
 */
class ResetSearchViewAction(private val activity: MetaPdfActivity) : () -> Unit {
    fun resetSearchView() {
        activity.mBinding.apply {
            //重置搜索栏
            searchBar.hide()
            // The title input is hidden with a delay, after the search bar is already gone.
            etTitle.hideKeyboardDelayed()
            // The scroll handle is left visible and frozen once search is reset.
            pdfView.scrollHandle.setVisibleFreeze(true)
        }
    }

    override fun invoke() {
        resetSearchView()
    }
}
