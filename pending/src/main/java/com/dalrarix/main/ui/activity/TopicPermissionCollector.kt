/*
 * Keeps the current topic's hasPermission in sync with each emitted topic list by matching topicId
 * against the topic's searchTopicId.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.TopicSimpleResp
import kotlinx.coroutines.flow.FlowCollector

/**
 * 列表数据收集处理器，用于处理话题项目变化
 */
private class TopicPermissionCollector(private val activity: SearchResultActivity) : FlowCollector<List<TopicSimpleResp>> {

    override suspend fun emit(value: List<TopicSimpleResp>) {
        updateTopicPermission(value)
    }

    private fun updateTopicPermission(list: List<TopicSimpleResp>) {
        // Does nothing when customData1 is null, and only the first entry with a matching id
        // counts.
        activity.mViewModel.customData1?.let { topic ->
            val topicFilter = list.firstOrNull {
                it.topicId == topic.searchTopicId
            }
            // With no match, the old hasPermission is kept. A match with readOnly true sets it to
            // false.
            if (topicFilter != null) {
                topic.hasPermission = !topicFilter.readOnly
            }
        }
    }
}
