/*
 * Collects subscription-data responses from a Flow. Each emitted value, successful or not,
 * dismisses the fragment's loading message and then calls updateSubject, without reading the
 * response.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.SubjectData
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * 订阅数据收集器
 */
class SubjectDataCollector(private val fragment: TopicChatFragment) : FlowCollector<BaseResponse<SubjectData>> {
    private suspend fun handleResponse(response: BaseResponse<SubjectData>) {
        fragment.dismissLoading()
        fragment.updateSubject()
    }
    
    override suspend fun emit(value: BaseResponse<SubjectData>) {
        handleResponse(value)
    }
}
