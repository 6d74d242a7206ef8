package com.dalrarix.main.ui.activity

import com.dalrarix.main.databinding.ActivityTopicManageBinding
import kotlinx.coroutines.flow.FlowCollector

class RootClickCollector(private val activity: TopicManageActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False values are ignored; only true clicks the root view.
        if (value) {
            (activity.mBinding as ActivityTopicManageBinding).rootView.performClick()
        }
    }
}
