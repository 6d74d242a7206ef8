package com.dalrarix.main.ui.activity

import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.ext.hide
import com.dalrarix.main.databinding.ActivityTopicChatBinding
import com.dalrarix.network.params.SubjectData
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SubjectResponseCollector(private val activity: TopicChatActivity) :
    FlowCollector<BaseResponse<SubjectData?>> {
    override suspend fun emit(value: BaseResponse<SubjectData?>) {
        activity.handleResponse(value)
    }

    // 处理主题详情回调
    internal suspend fun TopicChatActivity.handleResponse(response: BaseResponse<SubjectData?>) {
        if (response.isSuc) {
            val data = response.data
            // An empty description while history is still loading schedules a refetch one second
            // later instead of binding, and loading stays shown.
            if (data?.description.isNullOrEmpty() && isLoadingHistory) {
                // 描述为空，需要轮询刷新获取最新数据
                lifecycleScope.launch {
                    DelayedRefreshCoroutine(this@handleResponse).run()
                }
            } else {
                dismissLoading()
                (mBinding as ActivityTopicChatBinding).clEmptyDes.hide()
                // Clearing this flag stops later empty descriptions from scheduling more
                // refetches.
                isLoadingHistory = false
                bindSubjectDetail()
            }
        } else {
            // 数据出错
            if (response.errCode == -1 && response.errMsg == "您没有权限") {
                showErrorState(1) // 私有主题
            } else if (response.errCode == 404) {
                showErrorState(0) // 主题删除
            }
        }
    }
}
