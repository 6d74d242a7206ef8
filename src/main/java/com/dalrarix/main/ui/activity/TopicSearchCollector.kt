/*
 * Applies incoming topic search data to the view model for the topic info and topic manage
 * activities in the same way. The data is stored first, and then the selected file ids are rebuilt
 * from it, replacing any earlier selection.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.flow.FlowCollector
import log.LogUtil

class TopicSearchCollector(private val activity: TopicInfoActivity) :
    FlowCollector<SearchParams.TopicSearchData> {
    override suspend fun emit(data: SearchParams.TopicSearchData) {
        activity.mViewModel.topicSearchData = data
        // The first element of each topic entry is the id. A null topic list yields an empty set,
        // and repeated ids collapse into one.
        activity.mViewModel.selectedFileIds = (
            data.data.topic?.map { it[0] as String } ?: emptyList()
        ).toSet()
        LogUtil.debug(data.toString())
    }
}

internal class ManageTopicSearchCollector(
    private val activity: TopicManageActivity
) : FlowCollector<SearchParams.TopicSearchData> {
    override suspend fun emit(value: SearchParams.TopicSearchData) = handleSearch(value)

    private suspend fun handleSearch(data: SearchParams.TopicSearchData) {
        activity.mViewModel.topicSearchData = data
        // Same id rule as the info collector: the first element of each entry, an empty set for a
        // null list, and duplicates merged.
        activity.mViewModel.selectedFileIds = (data.data.topic?.map { it[0] as String } ?: emptyList()).toSet()
        LogUtil.debug(data.toString())
    }
}
