/*
 * Flow collector that hides the PPT panel root in the main activity's binding whenever any String
 * is emitted; the string's content is ignored.
 */
package com.dalrarix.main.ui

import com.dalrarix.framework.ext.hide
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收到事件后隐藏 clPptPanel
 */
internal class PptPanelVisibilityCollector(
    private val activity: com.dalrarix.main.ui.MainNewActivity,
) : FlowCollector<kotlin.String> {
    /**
     * mBinding is cast to ActivityMainNewBinding; any other binding type throws ClassCastException
     * here.
     */
    suspend fun collect(x: kotlin.String) {
        (activity.mBinding as com.dalrarix.main.databinding.ActivityMainNewBinding)
            .clPptPanel
            .root
            .hide()
    }

    override suspend fun emit(value: kotlin.String) {
        collect(value)
    }
}
