package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.flow.FlowCollector
import log.LogUtil

internal class TopicSearchCollector(
    private val activity: TopicManageActivity
) : FlowCollector<SearchParams.TopicSearchData> {
    override suspend fun emit(value: SearchParams.TopicSearchData) = handleSearch(value)

    private suspend fun handleSearch(data: SearchParams.TopicSearchData) {
        activity.mViewModel.setTopicSearchData(data)
        // Each topic entry's first element must be a String file id or the cast throws; a null
        // topic list clears the selection.
        activity.mViewModel.setSelectedFileIds(data.data.topic?.map { it[0] as String } ?: emptyList())
        LogUtil.debug(data.toString())
    }
}
