/*
 * Hides the activity's PPT panel on every emitted string; the string's value is ignored.
 */
package com.dalrarix.main.ui

import com.dalrarix.framework.ext.hide
import kotlinx.coroutines.flow.FlowCollector

class PptPanelCollector(private val activity: LearnMainActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        with(activity.mBinding) {
            clPptPanel.root.hide()
        }
    }
}
