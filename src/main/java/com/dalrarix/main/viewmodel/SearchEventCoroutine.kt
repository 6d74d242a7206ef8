/*
 * Fetches events for a search result and stores them in the event data holder. This happens only
 * when resultId is non-empty, no stream is running, and searchType is neither pdf nor workflow.
 */
package com.dalrarix.main.viewmodel

import com.dalrarix.network.params.SearchParams

internal suspend fun SearchViewModel.searchEvent(searchParams: SearchParams.SearchExtraParams) {
    if (
        searchParams.resultId.isNotEmpty() &&
        !isStreaming &&
        searchType != "pdf" &&
        searchType != "workflow"
    ) {
        getEventDataLiveData().value = searchService.searchEvents(searchParams)
    }
}
