/*
 * setVisible gets the negated value, so an emission of true hides the deep-think view and false
 * shows it, applied on each emission.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.setVisible
import kotlinx.coroutines.flow.FlowCollector

private class DeepThinkCollector(private val activity: SearchResultActivity) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        updateDeepThinkView(value)
    }

    private fun updateDeepThinkView(value: Boolean) {
        activity.mBinding.dclDeepThink.setVisible(!value)
    }

}
