/*
 * Reacts to visibility values: true asks the fragment for its step binding, and false hides the
 * step-dismantle root reached through the search info binding.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.ext.hide
import kotlinx.coroutines.flow.FlowCollector

class StepDismantleCollector(val fragment: SearchInfoFragment) : FlowCollector<Boolean> {
    override suspend fun emit(visible: Boolean) {
        if (visible) {
            fragment.getStepBinding()
        }else{
            fragment.getSearchInfoBinding()?.clStepDismantle?.root.hide()
        }
    }
}
