package com.dalrarix.main.ui.activity

import com.dalrarix.main.databinding.ActivityTopicManageBinding
import com.dalrarix.network.params.SubjectData
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SubjectResponseCollector(
    private val activity: TopicManageActivity
) : FlowCollector<BaseResponse<SubjectData>> {
    override suspend fun emit(value: BaseResponse<SubjectData>) = collectSubject(value)

    private suspend fun collectSubject(response: BaseResponse<SubjectData>) {
        val binding = activity.mBinding as ActivityTopicManageBinding
        binding.srlTopics.finishRefresh()
        // Success assumes non-null data; the !! throws when it is missing.
        if (response.isSuc()) {
            activity.bindSubject(response.data!!)
        } else if (response.errCode == -2) {
            activity.showPasswordGate()
        }
    }
}
