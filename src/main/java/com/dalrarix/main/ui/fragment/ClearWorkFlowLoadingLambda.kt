/*
 * Removes the first child of the workflow loading layout, one per call, and does nothing when the
 * layout is absent or has no children.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.main.databinding.ViewSearchInfoBinding

class ClearWorkFlowLoadingLambda(
    private val binding: ViewSearchInfoBinding) : (Boolean) -> Unit {
    
    override fun invoke(stop: Boolean) {
        clearWorkFlowLoading(stop)
    }

    private fun clearWorkFlowLoading(stop: Boolean) {
        val currentChild = binding.llWorkFlowLoading?.let { layout ->
            (0 until layout.childCount).map { layout.getChildAt(it) }
        }
        if (currentChild?.isNotEmpty() == true) {
            binding.llWorkFlowLoading?.removeViewAt(0)
        }
    }
}
