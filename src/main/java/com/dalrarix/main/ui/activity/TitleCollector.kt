/*
 * Writes each emitted title into tvTitle, and drops it when that view is null.
 */
package com.dalrarix.main.ui.activity

import kotlinx.coroutines.flow.FlowCollector

/** 更新标题 */
class TitleCollector(private val activity: GeneratePptActivity) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.mBinding.tvTitle?.text = value
    }
}
