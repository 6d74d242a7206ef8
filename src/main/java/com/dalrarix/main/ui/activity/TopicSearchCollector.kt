package com.dalrarix.main.ui.activity

import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.flow.FlowCollector
import log.LogUtil

class TopicSearchCollector(private val activity: TopicInfoActivity) :
    FlowCollector<SearchParams.TopicSearchData> {
    /**
     * Selected ids are the first element of each topic entry; a null topic list clears the
     * selection.
     */
    override suspend fun emit(data: SearchParams.TopicSearchData) {
        (activity.mViewModel as TopicViewModel).topicSearchData = data
        (activity.mViewModel as TopicViewModel).selectedFileIds = (
            data.data.topic?.map { it[0] as String } ?: emptyList()
        ).toSet()
        LogUtil.debug(data.toString())
    }
}
