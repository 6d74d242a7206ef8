/*
 * Flow collector that clicks an activity's root view whenever true is emitted and ignores false.
 */
package com.dalrarix.main.ui.activity

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * The root view is read through the lambda only at click time, so the binding is not touched when
 * the collector is built.
 */
class RootClickCollector private constructor(private val rootView: () -> View) : FlowCollector<Boolean> {
    constructor(activity: TopicInfoActivity) : this({ activity.mBinding.rootView })

    constructor(activity: TopicManageActivity) : this({ activity.mBinding.rootView })

    private fun clickRootIfChecked(checked: Boolean) {
        if (checked) {
            rootView().performClick()
        }
    }

    override suspend fun emit(value: Boolean) {
        clickRootIfChecked(value)
    }
}
