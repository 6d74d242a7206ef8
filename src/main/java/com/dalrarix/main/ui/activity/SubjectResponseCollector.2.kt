package com.dalrarix.main.ui.activity

import com.dalrarix.main.databinding.ActivityTopicInfoBinding
import com.dalrarix.network.params.SubjectData
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class SubjectResponseCollector(private val activity: TopicInfoActivity) :
    FlowCollector<BaseResponse<SubjectData>> {
    override suspend fun emit(value: BaseResponse<SubjectData>) {
        (activity.mBinding as ActivityTopicInfoBinding).srlTopics.finishRefresh()
        // srlTopics.finishRefresh() has already run by this point, on success and failure alike.
        if (value.isSuc) {
            // A successful response must carry data, or this throws.
            activity.bindSubjectData(value.data!!)
        } else if (value.errCode == -2) {
            activity.hideShareAndMore()
        }
    }
}
