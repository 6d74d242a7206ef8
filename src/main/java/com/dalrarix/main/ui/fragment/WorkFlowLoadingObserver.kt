/*
 * Observer for a workflow loading flag that hides the workflow loading view on true and leaves the
 * view unchanged on false.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.ext.hide
import com.dalrarix.main.databinding.ViewSearchInfoBinding

internal class WorkFlowLoadingObserver(private val binding: ViewSearchInfoBinding) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        onLoadingChanged(b)
    }

    fun onLoadingChanged(b: Boolean) {
        if (b) {
            binding.llWorkFlowLoading.hide()
        }
    }
}
