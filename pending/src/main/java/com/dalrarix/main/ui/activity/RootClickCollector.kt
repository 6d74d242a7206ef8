package com.dalrarix.main.ui.activity

import kotlinx.coroutines.flow.FlowCollector

private class RootClickCollector(private val activity: TopicInfoActivity) : FlowCollector<Boolean> {
    private fun clickRootIfChecked(checked: Boolean) {
        // Only true emissions trigger a click, and false values are ignored.
        if (checked) {
            activity.mBinding.rootView.performClick()
        }
    }

    override suspend fun emit(value: Boolean) {
        clickRootIfChecked(value)
    }
}
