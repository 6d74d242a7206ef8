/*
 * Routes each subject-detail response to handling for the screen that owns the collector, and
 * every path branches on isSuc. On success, the info and manage screens stop their pull-to-refresh
 * and bind the data. On success, the chat screen either binds the detail or, if the description is
 * still empty during a history load, schedules a delayed re-query. Failures map specific error
 * codes to screen-specific states and are otherwise ignored.
 */
package com.dalrarix.main.ui.activity

import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.ext.hide
import com.dalrarix.network.params.SubjectData
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import android.app.Activity

/**
 * Subject detail responses for the topic chat, topic info and topic manage screens; each screen
 * gets its own handling.
 */
class SubjectResponseCollector(private val activity: Activity) :
    FlowCollector<BaseResponse<SubjectData>> {
    override suspend fun emit(value: BaseResponse<SubjectData>) {
        // An Activity of any other type matches no branch, and the response is dropped.
        when (activity) {
            is TopicChatActivity -> activity.handleResponse(value)
            is TopicInfoActivity -> emitInfo(activity, value)
            is TopicManageActivity -> collectSubject(activity, value)
        }
    }

    private fun emitInfo(activity: TopicInfoActivity, value: BaseResponse<SubjectData>) {
        activity.mBinding.srlTopics.finishRefresh()
        // srlTopics.finishRefresh() has already run by this point, on success and failure alike.
        if (value.isSuc()) {
            // A successful response is expected to carry data; a null here would throw.
            activity.bindSubjectData(value.data!!)
        } else if (value.errCode == -2) {
            activity.hideShareAndMore()
        }
    }

    private fun collectSubject(activity: TopicManageActivity, response: BaseResponse<SubjectData>) {
        val binding = activity.mBinding
        binding.srlTopics.finishRefresh()
        if (response.isSuc()) {
            activity.bindSubject(response.data!!)
        } else if (response.errCode == -2) {
            activity.showPasswordLayout()
        }
    }

    // 处理主题详情回调
    internal suspend fun TopicChatActivity.handleResponse(response: BaseResponse<SubjectData>) {
        if (response.isSuc()) {
            val data = response.data
            // Polling only happens while isLoadingHistory is set. Once a detail is bound the flag
            // is cleared, so later empty descriptions bind directly. While polling, dismissLoading
            // is not called, so the loading state stays up.
            if (data?.description.isNullOrEmpty() && isLoadingHistory) {
                // 描述为空，需要轮询刷新获取最新数据
                lifecycleScope.launch {
                    DelayedRefreshCoroutine(this@handleResponse).run()
                }
            } else {
                dismissLoading()
                mBinding.clEmptyDes.hide()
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
