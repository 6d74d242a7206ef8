/*
 * Each emitted flag shows or hides the edit and random outline actions together; the add-outline
 * action is left as it is.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.setVisible
import kotlinx.coroutines.flow.FlowCollector

/** 只有PPT的作者可以编辑大纲 */
class OwnerCollector(private val activity: GeneratePptActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.mBinding.llEditOutline.setVisible(value)
        activity.mBinding.llRandomOutline.setVisible(value)
    }
}
